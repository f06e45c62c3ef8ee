/*
 * Binds the views of layout activity_login_code: bind looks up fourteen ids under the root in a
 * fixed order, keeps twelve of them along with the root, and requires code_hint and code_tip to
 * exist without keeping them. The constructor then stores each view in its field. Several fields
 * take a view whose id has another name, as codeDigit1 from next_button_text, so the mapping in
 * bind is the place to check when the layout changes. A missing id ends binding with a
 * NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout activity_login_code. */
public final class LoginCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView mailText;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView codeDigit1;

    @NonNull
    public final TextView codeDigit2;

    @NonNull
    public final TextView codeDigit3;

    @NonNull
    public final TextView codeDigit4;

    @NonNull
    public final RelativeLayout resendLayout;

    @NonNull
    public final TextView resendText;

    @NonNull
    public final LinearLayout mailAppLayout;

    @NonNull
    public final ImageView mailIcon;

    @NonNull
    public final TextView mailAppText;

    /**
     * Parameters come grouped by type, not in field order: EditText, two ImageViews, LinearLayout,
     * RelativeLayout, then seven TextViews. Any two of those TextViews can be swapped without a
     * compile error, so match bind's call exactly.
     */
    public LoginCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText codeInput, @NonNull ImageView backButton, @NonNull ImageView mailIcon, @NonNull LinearLayout mailAppLayout, @NonNull RelativeLayout resendLayout, @NonNull TextView codeDigit1, @NonNull TextView codeDigit2, @NonNull TextView codeDigit3, @NonNull TextView codeDigit4, @NonNull TextView mailAppText, @NonNull TextView resendText, @NonNull TextView mailText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.mailText = mailText;
        this.codeInput = codeInput;
        this.codeDigit1 = codeDigit1;
        this.codeDigit2 = codeDigit2;
        this.codeDigit3 = codeDigit3;
        this.codeDigit4 = codeDigit4;
        this.resendLayout = resendLayout;
        this.resendText = resendText;
        this.mailAppLayout = mailAppLayout;
        this.mailIcon = mailIcon;
        this.mailAppText = mailAppText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is built without parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true calls addView on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_login_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginCodeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search; on a break it names the view not found, and since lookups
        // run in order, only the first missing one is reported.
        missingId: {
            id = R.id.clear_icon;
            // backButton is the view with id clear_icon.
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.mail_text;
            TextView mailText = ViewBindings.findChildViewById(rootView, id);
            if (mailText == null) {
                break missingId;
            }
            id = R.id.code_input;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.next_button_text;
            // The four codeDigit fields are filled from next_button_text, resend_text,
            // resend_label and seconds_text, in that order.
            TextView codeDigit1 = ViewBindings.findChildViewById(rootView, id);
            if (codeDigit1 == null) {
                break missingId;
            }
            id = R.id.resend_text;
            TextView codeDigit2 = ViewBindings.findChildViewById(rootView, id);
            if (codeDigit2 == null) {
                break missingId;
            }
            id = R.id.resend_label;
            TextView codeDigit3 = ViewBindings.findChildViewById(rootView, id);
            if (codeDigit3 == null) {
                break missingId;
            }
            id = R.id.seconds_text;
            TextView codeDigit4 = ViewBindings.findChildViewById(rootView, id);
            if (codeDigit4 == null) {
                break missingId;
            }
            id = R.id.code_hint;
            // code_hint and code_tip must be present for bind to succeed, but the views found are
            // not kept.
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.code_tip;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.content_layout;
            // resendLayout comes from content_layout and resendText from title_label.
            RelativeLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
            if (resendLayout == null) {
                break missingId;
            }
            id = R.id.title_label;
            TextView resendText = ViewBindings.findChildViewById(rootView, id);
            if (resendText == null) {
                break missingId;
            }
            id = R.id.mail_info_layout;
            // mailAppLayout comes from mail_info_layout and mailAppText from code_title.
            LinearLayout mailAppLayout = ViewBindings.findChildViewById(rootView, id);
            if (mailAppLayout == null) {
                break missingId;
            }
            id = R.id.mail_icon;
            ImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
            if (mailIcon == null) {
                break missingId;
            }
            id = R.id.code_title;
            TextView mailAppText = ViewBindings.findChildViewById(rootView, id);
            if (mailAppText == null) {
                break missingId;
            }
            // Arguments follow the constructor's type-grouped order, not the lookup order; the
            // root must be a LinearLayout or the cast throws.
            return new LoginCodeBinding((LinearLayout) rootView, codeInput, backButton, mailIcon, mailAppLayout, resendLayout, codeDigit1, codeDigit2, codeDigit3, codeDigit4, mailAppText, resendText, mailText);
        }
        // The message carries the full resource name, package:type/entry, of the missing id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
