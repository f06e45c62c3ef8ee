/*
 * Binds the views of layout sheet_folder_name: bind finds nav, title_input and primary_button
 * under the root in that order and throws on the first that is absent. The text input is looked up
 * under id title_input but kept as nameInput.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

/** View binding of layout sheet_folder_name. */
public final class FolderEditBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout navigation;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final PrimaryButton saveButton;

    /** Same view as {@link #nameInput}: the name some callers read. */
    @NonNull
    public final EditText titleInput;

    /**
     * Argument order differs from field order, and bind passes them in this same order; titleInput
     * is copied from nameInput here rather than passed.
     */
    public FolderEditBinding2(@NonNull LinearLayout rootView, @NonNull EditText nameInput, @NonNull ModalNavigationLayout navigation, @NonNull PrimaryButton saveButton) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
        this.titleInput = nameInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderEditBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderEditBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind sees the layout root; with attachToParent true the parent
        // must be non-null.
        View root = inflater.inflate(R.layout.sheet_folder_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderEditBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.title_input;
            // If title_input is absent, id holds it when the block is left, and primary_button is
            // never looked up.
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only with all three views found; the root must be a LinearLayout for the
            // cast to succeed.
            return new FolderEditBinding2((LinearLayout) rootView, nameInput, navigation, saveButton);
        }
        // Example: a root with nav but no title_input yields a message ending in the full resource
        // name of title_input.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
