package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.bookmarks.Bookmark;
import app.sheet.BindingSheetPage;
import binding.FolderEditBinding2;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

/**
 * Overlay used to create or rename a folder that can nest other items.
 */
public final class FolderEditFragment2 extends BindingSheetPage<FolderEditBinding2> {

    /**
     * Folder being edited; {@code null} implies creation under {@link #parentId}.
     */
    public final Bookmark parentFolder;

    /**
     * Target parent id when creating a new folder.
     */
    public final String parentId;

    /**
     * @param parentId     folder id that should contain the new folder
     * @param parentFolder existing folder when editing, or {@code null} when creating
     */
    public FolderEditFragment2(String parentId, Bookmark parentFolder) {
        super();
        Intrinsics.checkNotNullParameter(parentId, "parentId");
        this.parentFolder = parentFolder;
        this.parentId = parentId;
    }

    /** Bit 0 of {@code mask} set means the parent id defaults to an empty string. */
    public FolderEditFragment2(String parentId, int mask) {
        this((mask & 1) != 0 ? "" : parentId, null);
    }

    public FolderEditFragment2() {
        this(null, 3);
    }

    /** Inflates the layout and binds its required child views. */
    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.sheet_folder_name, container, false);
        int id = R.id.title_input;
        EditText nameInput = (EditText) android.support.v4.media.session.b_2.n(view, R.id.title_input);
        if (nameInput != null) {
            id = R.id.nav;
            ModalNavigationLayout navigation = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view,
                    R.id.nav);
            if (navigation != null) {
                id = R.id.primary_button;
                PrimaryButton saveButton = (PrimaryButton) android.support.v4.media.session.b_2.n(view, R.id.primary_button);
                if (saveButton != null) {
                    return new FolderEditBinding2((LinearLayout) view, nameInput, navigation, saveButton);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getHeightDp() {
        return 230;
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        Bookmark folder = this.parentFolder;

        getBinding().navigation.setTitle(getString(folder != null ? R.string.folder_edit_title : R.string.folder_add_title));
        getBinding().navigation.setOnCloseCallback(new BooleanResultCallback(10, this));
        if (folder != null) {
            getBinding().nameInput.setText(folder.title);
        }

        getBinding().saveButton.setOnClickListener(new ClickListener(5, this));
    }
}
