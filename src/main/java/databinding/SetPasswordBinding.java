/*
 * Binds the set_password layout: a back button, title and email texts, two password fields and a
 * submit button. The inflate overloads inflate the layout, optionally attach it to a parent, and
 * then call bind. bind looks up each view by id in a fixed order, builds the binding, or throws an
 * exception that names the first view not found. The constructor also sets confirmButton to the
 * same object as submitButton, so both names refer to one button.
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

/** View binding of layout set_password. */
public final class SetPasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView emailView;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final EditText confirmInput;

    @NonNull
    public final PrimaryButton submitButton;

    /** Same view as {@link #submitButton}: the name some callers read. */
    @NonNull
    public final PrimaryButton confirmButton;

    /**
     * The constructor has no parameter for confirmButton, because that field is derived from
     * submitButton. The parameter order (inputs first, back button, submit button, then the texts)
     * is the order bind uses.
     */
    public SetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText passwordInput, @NonNull EditText confirmInput, @NonNull ImageView backButton, @NonNull PrimaryButton submitButton, @NonNull TextView titleView, @NonNull TextView emailView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.emailView = emailView;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.submitButton = submitButton;
        // Both fields reference the same PrimaryButton instance. A listener or state change made
        // through either name therefore affects the single on-screen button.
        this.confirmButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and then calling addView attaches the root at most once.
        // attachToParent true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run backButton, titleView, emailView, passwordInput, confirmInput,
        // submitButton; if several are absent, only the first in this order appears in the
        // exception.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.emailView;
            TextView emailView = ViewBindings.findChildViewById(rootView, id);
            if (emailView == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.confirmInput;
            EditText confirmInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmInput == null) {
                break missingId;
            }
            id = R.id.submitButton;
            PrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // The root view is cast to LinearLayout, so the layout's top element must be one.
            return new SetPasswordBinding((LinearLayout) rootView, passwordInput, confirmInput, backButton, submitButton, titleView, emailView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
