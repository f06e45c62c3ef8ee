/*
 * Edits or creates a folder record in a bottom sheet, with a title field and, for mounted folders,
 * a path row with a picker. onCreate reads the isMount and folderId arguments and, for a non-blank
 * id, loads the current user's existing record from the directory database. setupView relies on
 * isMounted and folder to prefill the title, show or hide the path row and wire the buttons.
 * FolderSaveClickListener does the picking and saving, reading the fields this page keeps.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBinding;

import app.download.DirectoryDao;
import app.download.DirectoryRecord;
import app.sheet.BindingSheetPage;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

import app.storage.DatabaseProvider;

import databinding.FolderEditBinding;

import kotlin.text.StringsKt;

import app.search.ResultDispatcher;

import db.Database;

import account.user.UserSession;

public final class FolderEditFragment extends BindingSheetPage<FolderEditBinding> {

    /**
     * Launched by FolderSaveClickListener's action 0, and its result goes to a ResultDispatcher
     * tagged 11. It is registered in the constructor because androidx requires result launchers to
     * be registered before the fragment reaches the created state.
     */
    public final ActivityResultLauncher imagePicker;

    /**
     * True for a folder whose path the user picks, false for one kept under the app's files
     * directory. It decides the sheet height, whether the path row shows, and the folder type that
     * gets saved.
     */
    public boolean isMounted;

    /**
     * Raw folderId argument. When it is null or blank, folder stays null and saving creates a new
     * row.
     */
    public String folderId;

    /**
     * Loaded in onCreate only for a non-blank id. While it is null, the save listener inserts
     * instead of updating.
     */
    public DirectoryRecord folder;

    public FolderEditFragment() {
        ActivityResultLauncher picker = registerForActivityResult(
                new androidx.fragment.app.Z_2(1),
                new ResultDispatcher(11, this));
        imagePicker = picker;
    }

    @Override
    public final void setupView() {
        super.setupView();
        FolderEditBinding binding = (FolderEditBinding) getBinding();
        String string = getString(R.string.folder_title);
        binding.navigation.setTitle(string);
        FolderEditBinding binding0 = (FolderEditBinding) getBinding();
        binding0.navigation.setOnCloseCallback(new BooleanResultCallback(5, this));

        FolderEditBinding binding1 = (FolderEditBinding) getBinding();
        // A null folder gives a null title, so the field starts empty for a new folder.
        String title = folder != null ? folder.title : null;
        binding1.titleInput.setText(title);
        // Mounted folders show the stored path and let the user pick another one. Local folders
        // hide both path views, since the user never chooses their path.
        if (isMounted) {
            FolderEditBinding binding2 = (FolderEditBinding) getBinding();
            String path = folder != null ? folder.resolvePath() : null;
            binding2.pathText.setText(path);
            ((FolderEditBinding) getBinding()).pathPicker.setOnClickListener(
                                    new FolderSaveClickListener(this, 0));
        } else {
            ((FolderEditBinding) getBinding()).pathLabel.setVisibility(View.GONE);
            ((FolderEditBinding) getBinding()).pathPicker.setVisibility(View.GONE);
        }
        ((FolderEditBinding) getBinding()).saveButton.setOnClickListener(
                                    new FolderSaveClickListener(this, 1));
    }

    @Override
    public final int getHeightDp() {
        // 310 dp leaves room for the path row that shows only for mounted folders; otherwise the
        // sheet is 240 dp.
        return isMounted ? 310 : 240;
    }


    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.sheet_folder_edit, container, false);
        // Holds the id of the first child whose check fails, so the exception can name it. The
        // decor icon is checked for presence but is not kept in the binding.
        int id = R.id.title_edit;
        EditText editText = (EditText) android.support.v4.media.session.b_2.n(view, R.id.title_edit);
        if (editText == null) {
            id = R.id.title_edit;
        } else {
            FrameLayout frameLayout = (FrameLayout) android.support.v4.media.session.b_2.n(view, R.id.cancel_button);
            if (frameLayout == null) {
                id = R.id.cancel_button;
            } else if ((ImageView) android.support.v4.media.session.b_2.n(view, R.id.decor_icon) == null) {
                id = R.id.decor_icon;
            } else {
                ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view, R.id.nav);
                if (modalNavigationLayout == null) {
                    id = R.id.nav;
                } else {
                    PrimaryButton primaryButton = (PrimaryButton) android.support.v4.media.session.b_2.n(view, R.id.primary_button);
                    if (primaryButton == null) {
                        id = R.id.primary_button;
                    } else {
                        TextView textView = (TextView) android.support.v4.media.session.b_2.n(view, R.id.directory_label);
                        if (textView == null) {
                            id = R.id.directory_label;
                        } else {
                            TextView textView2 = (TextView) android.support.v4.media.session.b_2.n(view, R.id.folder_label);
                            if (textView2 == null) {
                                id = R.id.folder_label;
                            } else {
                                return new FolderEditBinding(
                                        (LinearLayout) view,
                                        editText,
                                        frameLayout,
                                        modalNavigationLayout,
                                        primaryButton,
                                        textView,
                                        textView2
                                );
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getBoolean returns false when the key is absent, so a missing flag means a
            // non-mounted folder.
            this.isMounted = args.getBoolean("isMount");
            String id = args.getString("folderId");
            this.folderId = id;
            // The lookup runs only for a non-blank id; for example, "  " skips it and leaves
            // folder null. The database is opened and closed around this single query.
            if (id != null && !StringsKt.isBlank(id)) {
                Database database = DatabaseProvider.openDirectoryDatabase();
                folder = new DirectoryDao(database).findByUserAndUuid(
                        UserSession.getInstance().userId,
                        folderId);
                database.close();
            }
        }
    }
}
