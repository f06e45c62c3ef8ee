/*
 * Binds the views of the activity_input_password layout to typed final fields. inflate builds the
 * view tree without attaching it, adds it to the parent only on request, and passes it to bind.
 * bind looks up five ids in order and throws an exception naming the first one it cannot find.
 * actionButton and button are extra names for the confirmButton object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.PrimaryButton;

/** View binding of layout activity_input_password. */
public final class LoginViewHolder implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by the id clear_icon.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView mailText;

    /**
     * Looked up by the id account_input, the same id LoginStartBinding reads for its mailInput.
     */
    @NonNull
    public final EditText passwordInput;

    /**
     * Looked up by the id primary_button; actionButton and button refer to this same view.
     */
    @NonNull
    public final PrimaryButton confirmButton;

    /**
     * Looked up by the id password_title.
     */
    @NonNull
    public final TextView linkText;

    /** Same view as {@link #confirmButton}: the name some callers read. */
    @NonNull
    public final PrimaryButton actionButton;

    /** Same view as {@link #confirmButton}: the name some callers read. */
    @NonNull
    public final PrimaryButton button;

    /**
     * The parameter order is not the field order: rootView, passwordInput, backButton,
     * confirmButton, linkText, mailText. linkText and mailText are both TextView, so swapping them
     * still compiles.
     */
    public LoginViewHolder(@NonNull LinearLayout rootView, @NonNull EditText passwordInput, @NonNull ImageView backButton, @NonNull PrimaryButton confirmButton, @NonNull TextView linkText, @NonNull TextView mailText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.mailText = mailText;
        this.passwordInput = passwordInput;
        this.confirmButton = confirmButton;
        this.linkText = linkText;
        this.actionButton = confirmButton;
        this.button = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginViewHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself, which bind casts; the parent
        // still provides layout parameters.
        View root = inflater.inflate(R.layout.activity_input_password, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginViewHolder bind(@NonNull View rootView) {
        int id;
        // A break jumps to the throw with id still set to the failed lookup. For example, a layout
        // lacking mail_text fails on the second lookup and never reaches account_input.
        missingId: {
            id = R.id.clear_icon;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.mail_text;
            TextView mailText = ViewBindings.findChildViewById(rootView, id);
            if (mailText == null) {
                break missingId;
            }
            id = R.id.account_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.password_title;
            TextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }
            // Throws ClassCastException if the given root is not a LinearLayout.
            return new LoginViewHolder((LinearLayout) rootView, passwordInput, backButton, confirmButton, linkText, mailText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
