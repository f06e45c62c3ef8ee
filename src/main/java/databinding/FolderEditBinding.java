/*
 * Binds the sheet_folder_edit layout: a modal navigation layout, a title input, a path row made of
 * a label, a FrameLayout and a path text, and a save button, all under a LinearLayout root. bind
 * resolves seven ids in order, one of which (decor_icon) is only checked for, and builds the
 * binding only when all are present. Several fields reuse ids whose names differ from the field,
 * and pathInput mirrors pathText.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

/** View binding of layout sheet_folder_edit. */
public final class FolderEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout navigation;

    @NonNull
    public final EditText titleInput;

    @NonNull
    public final TextView pathLabel;

    @NonNull
    public final FrameLayout pathPicker;

    @NonNull
    public final TextView pathText;

    @NonNull
    public final PrimaryButton saveButton;

    /** Same view as {@link #pathText}: the name some callers read. */
    @NonNull
    public final TextView pathInput;

    /**
     * Parameter order mixes types: EditText, FrameLayout, navigation, button, then the two
     * TextViews. pathText and pathLabel are both TextViews, so swapping them here would compile
     * but bind the wrong view.
     */
    public FolderEditBinding(@NonNull LinearLayout rootView, @NonNull EditText titleInput, @NonNull FrameLayout pathPicker, @NonNull ModalNavigationLayout navigation, @NonNull PrimaryButton saveButton, @NonNull TextView pathText, @NonNull TextView pathLabel) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.titleInput = titleInput;
        this.pathLabel = pathLabel;
        this.pathPicker = pathPicker;
        this.pathText = pathText;
        this.saveButton = saveButton;
        this.pathInput = pathText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the sheet's own root. Attaching, when asked for, is
        // a separate addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_folder_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderEditBinding bind(@NonNull View rootView) {
        int id;
        // id names the view being searched at each step, so after a break the message names the
        // first missing id. For example, it names folder_label when nav and title_edit were found.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.title_edit;
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            // Field names differ from ids from here on: folder_label becomes pathLabel,
            // cancel_button becomes pathPicker and directory_label becomes pathText.
            id = R.id.folder_label;
            TextView pathLabel = ViewBindings.findChildViewById(rootView, id);
            if (pathLabel == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            FrameLayout pathPicker = ViewBindings.findChildViewById(rootView, id);
            if (pathPicker == null) {
                break missingId;
            }
            id = R.id.directory_label;
            TextView pathText = ViewBindings.findChildViewById(rootView, id);
            if (pathText == null) {
                break missingId;
            }
            // decor_icon must be present but is not stored.
            id = R.id.decor_icon;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout.
            return new FolderEditBinding((LinearLayout) rootView, titleInput, pathPicker, navigation, saveButton, pathText, pathLabel);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
