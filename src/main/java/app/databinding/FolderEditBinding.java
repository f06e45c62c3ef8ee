/*
 * Binds the sheet_bookmark_edit layout: a title input, a URL input, a modal navigation layout and
 * a primary button under a LinearLayout root. The inflate overloads all end in bind. bind checks
 * four ids in order and throws a NullPointerException naming the first missing one, so every field
 * of a returned binding is non-null. navigation is a second name for the modal layout.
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

/** View binding of layout sheet_bookmark_edit. */
public final class FolderEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText titleInput;
    public final EditText urlInput;
    public final ModalNavigationLayout layout;
    public final PrimaryButton saveButton;
    public final ModalNavigationLayout navigation;

    public FolderEditBinding(LinearLayout rootView, EditText titleInput, EditText urlInput, ModalNavigationLayout layout, PrimaryButton saveButton) {
        this.rootView = rootView;
        this.titleInput = titleInput;
        this.urlInput = urlInput;
        this.layout = layout;
        this.saveButton = saveButton;
        // navigation is the same ModalNavigationLayout as layout; no second lookup is made for it.
        this.navigation = layout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FolderEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FolderEditBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Uses false so bind gets the layout root, then adds it to the parent by hand. attachToParent
     * true needs a non-null parent.
     */
    public static FolderEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_bookmark_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FolderEditBinding bind(View rootView) {
        int id;
        // id holds the lookup in progress. Any null result breaks to the throw with that id, and
        // the return runs only when all four views are found.
        missingId: {
            id = R.id.title_input;
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.url_input;
            EditText urlInput = ViewBindings.findChildViewById(rootView, id);
            if (urlInput == null) {
                break missingId;
            }
            // The modal layout here is found under id nav, not under id modal as in the sheet
            // bindings that use ModalNavigationLayout.
            id = R.id.nav;
            ModalNavigationLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            // The save button is found under id primary_button, whereas the choice and user agent
            // sheets find their PrimaryButton under id positive.
            id = R.id.primary_button;
            PrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FolderEditBinding((LinearLayout) rootView, titleInput, urlInput, layout, saveButton);
        }
        // The message ends in the missing id's resource name, for example id/url_input when the
        // URL field is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
