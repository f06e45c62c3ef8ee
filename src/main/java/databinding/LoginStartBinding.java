/*
 * Binds the views of the activity_login_start layout to typed final fields, either by inflating
 * that layout or by looking them up in a view tree that already exists. inflate creates the tree
 * and passes it to bind. bind looks up each required id in a fixed order and builds the binding
 * through the constructor, or throws an exception naming the first id it cannot find. Three fields
 * are extra names for other fields: loadingView and sendButton hold the same object as
 * continueButton, and root holds the same object as rootView.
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
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.TertiaryButton;

/** View binding of layout activity_login_start. */
public final class LoginStartBinding implements ViewBinding {
    /**
     * Root of the layout; bind gets it by casting the view it was given, so it is the same object
     * passed to bind.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by the id clear_icon.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RelativeLayout logoLayout;

    /**
     * Looked up by the id account_input.
     */
    @NonNull
    public final EditText mailInput;

    /**
     * Looked up by the id second_icon.
     */
    @NonNull
    public final ImageView domainButton;

    /**
     * Looked up by the id primary_button; loadingView and sendButton refer to this same button.
     */
    @NonNull
    public final PrimaryButton continueButton;

    @NonNull
    public final TextView limitTipText;

    /**
     * Looked up by the id policy_text.
     */
    @NonNull
    public final TextView passwordLoginText;

    /**
     * Looked up by the id link_wechat.
     */
    @NonNull
    public final TextView mailLoginText;

    /**
     * Looked up by the id middle_label.
     */
    @NonNull
    public final TextView otherLoginText;

    @NonNull
    public final TertiaryButton wechatButton;

    @NonNull
    public final TextView agreementText;

    /** Same view as {@link #continueButton}: the name some callers read. */
    @NonNull
    public final PrimaryButton loadingView;

    /** Same view as {@link #rootView}: the name some callers read. */
    @NonNull
    public final LinearLayout root;

    /** Same view as {@link #continueButton}: the name some callers read. */
    @NonNull
    public final PrimaryButton sendButton;

    /**
     * The parameter order differs from the field order. Five parameters are TextView and two are
     * ImageView, so swapping two of the same type still compiles and only binds the wrong view to
     * a field.
     */
    public LoginStartBinding(@NonNull LinearLayout rootView, @NonNull EditText mailInput, @NonNull ImageView backButton, @NonNull ImageView domainButton, @NonNull RelativeLayout logoLayout, @NonNull PrimaryButton continueButton, @NonNull TextView otherLoginText, @NonNull TextView limitTipText, @NonNull TextView agreementText, @NonNull TextView mailLoginText, @NonNull TertiaryButton wechatButton, @NonNull TextView passwordLoginText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.logoLayout = logoLayout;
        this.mailInput = mailInput;
        this.domainButton = domainButton;
        this.continueButton = continueButton;
        this.limitTipText = limitTipText;
        this.passwordLoginText = passwordLoginText;
        this.mailLoginText = mailLoginText;
        this.otherLoginText = otherLoginText;
        this.wechatButton = wechatButton;
        this.agreementText = agreementText;
        // The aliases are assigned from the same arguments, so a change made to the button through
        // continueButton, loadingView or sendButton affects one and the same view.
        this.loadingView = continueButton;
        this.root = rootView;
        this.sendButton = continueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // the view bind needs. A given parent still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_login_start, parent, false);
        // The caller must pass a non-null parent when attachToParent is true; otherwise addView is
        // called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginStartBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just made, so after a break it names the view that
        // was missing.
        int id;
        // A break out of this labelled block skips the return and falls through to the throw
        // below. The lookups stop at the first missing view, so ids after it are never checked.
        missingId: {
            id = R.id.clear_icon;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.logo_layout;
            RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
            if (logoLayout == null) {
                break missingId;
            }
            // login_hint must be present even though no field keeps it; if it is absent, the bind
            // fails like any other missing view.
            id = R.id.login_hint;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.account_input;
            EditText mailInput = ViewBindings.findChildViewById(rootView, id);
            if (mailInput == null) {
                break missingId;
            }
            id = R.id.second_icon;
            ImageView domainButton = ViewBindings.findChildViewById(rootView, id);
            if (domainButton == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.limit_tip;
            TextView limitTipText = ViewBindings.findChildViewById(rootView, id);
            if (limitTipText == null) {
                break missingId;
            }
            id = R.id.policy_text;
            TextView passwordLoginText = ViewBindings.findChildViewById(rootView, id);
            if (passwordLoginText == null) {
                break missingId;
            }
            id = R.id.link_wechat;
            TextView mailLoginText = ViewBindings.findChildViewById(rootView, id);
            if (mailLoginText == null) {
                break missingId;
            }
            id = R.id.middle_label;
            TextView otherLoginText = ViewBindings.findChildViewById(rootView, id);
            if (otherLoginText == null) {
                break missingId;
            }
            id = R.id.wechat_button;
            TertiaryButton wechatButton = ViewBindings.findChildViewById(rootView, id);
            if (wechatButton == null) {
                break missingId;
            }
            id = R.id.agreement_text;
            TextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a LinearLayout, for example when bind
            // is called on some other view.
            return new LoginStartBinding((LinearLayout) rootView, mailInput, backButton, domainButton, logoLayout, continueButton, otherLoginText, limitTipText, agreementText, mailLoginText, wechatButton, passwordLoginText);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, if account_input is missing, the message ends with that id's name rather than a
        // number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
