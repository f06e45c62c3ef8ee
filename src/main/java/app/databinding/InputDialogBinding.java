/*
 * Binds the sheet_input layout's navigation bar, text field and confirm button into final fields,
 * typed as the app's ModalNavigationLayout and PrimaryButton. Callers either inflate through an
 * overload, all of which reach the three-argument inflate, or wrap an existing tree with bind.
 * bind checks the three ids in order and throws, naming the first absent one, so an instance
 * returned by bind has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

/** View binding of layout sheet_input. */
public final class InputDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ModalNavigationLayout navigation;
    /**
     * Bound from R.id.title_input. The field name input is not the layout id, and the error
     * reports title_input when the view is missing.
     */
    public final EditText input;
    /**
     * Bound from R.id.primary_button and typed as PrimaryButton, so that element in the layout
     * must be of that class or a subclass.
     */
    public final PrimaryButton confirmButton;

    public InputDialogBinding(LinearLayout rootView, ModalNavigationLayout navigation, EditText input, PrimaryButton confirmButton) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.input = input;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InputDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root itself. Adding it to parent
        // happens in the next step.
        View root = inflater.inflate(R.layout.sheet_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.title_input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Reached only when nav, title_input and primary_button were all found under the root.
            return new InputDialogBinding((LinearLayout) rootView, navigation, input, confirmButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
