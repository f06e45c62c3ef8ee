/*
 * Binds the views of layout activity_login_mail: bind requires six ids under the root, keeps four
 * of them (back button, two inputs, primary button) with the root, and only checks that title and
 * mail_text exist. The primary button is stored in two fields. A missing id stops binding with a
 * NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.PrimaryButton;

/** View binding of layout activity_login_mail. */
public final class LoginMailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final EditText mailInput;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final PrimaryButton loginButton;

    /** Same view as {@link #loginButton}: the name some callers read. */
    @NonNull
    public final PrimaryButton sendButton;

    /**
     * Parameter order (root, mailInput, passwordInput, backButton, loginButton) differs from field
     * order; the two EditTexts sit side by side, so swapping them compiles and binds the wrong
     * input.
     */
    public LoginMailBinding(@NonNull LinearLayout rootView, @NonNull EditText mailInput, @NonNull EditText passwordInput, @NonNull ImageView backButton, @NonNull PrimaryButton loginButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.mailInput = mailInput;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
        this.sendButton = loginButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginMailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginMailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true calls addView on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_login_mail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginMailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The back button is looked up by id clear_icon; id is set before each search, so a
            // break leaves it on the missing view.
            id = R.id.clear_icon;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title;
            // title and mail_text only need to exist; the views found are dropped.
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.mail_text;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.account_input;
            // mailInput is the view with id account_input, and loginButton below is the one with
            // id primary_button.
            EditText mailInput = ViewBindings.findChildViewById(rootView, id);
            if (mailInput == null) {
                break missingId;
            }
            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LoginMailBinding((LinearLayout) rootView, mailInput, passwordInput, backButton, loginButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
