/*
 * Handles the two buttons of FolderEditFragment, told apart by the action number given at
 * construction. Action 0 opens the fragment's picker. Any other action validates the form and
 * writes the folder to the directory database: it inserts a new row when the fragment has no
 * loaded folder and updates the existing row otherwise. A successful write posts a folder reload
 * event and dismisses the page stack; a failed check only shows a toast and leaves the sheet open.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.text.Editable;
import android.view.View;

import app.download.DirectoryDao;
import app.ui.ToastUtils;
import app.web.EventBus;

import com.zennodor.stay.util.Event;

import context.AppContext;

import app.storage.DatabaseProvider;
import app.storage.BaseDao.JsonHelper;

import databinding.FolderEditBinding;

import kotlin.text.StringsKt;

import db.Database;

import app.util.FlagUtil;
import app.util.PathUtils;

import account.user.UserSession;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public final class FolderSaveClickListener implements View.OnClickListener {

    public final FolderEditFragment owner;

    /**
     * 0 launches the picker; every other value runs the save path.
     */
    public final int action;

    public FolderSaveClickListener(FolderEditFragment fragment, int action) {
        this.action = action;
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        FolderEditFragment fragment;
        HashMap info;
        Editable inputTitle;
        fragment = owner;
        switch (action) {
            case 0:
                // The picker is launched with a null input.
                fragment.imagePicker.launch(null);
                break;
            default:
                inputTitle = ((FolderEditBinding) fragment.getBinding()).titleInput.getText();
                // A blank title, such as one made only of spaces, stops the save with a toast;
                // nothing is written.
                if (inputTitle == null || StringsKt.isBlank(inputTitle)) {
                    ToastUtils.showToast(AppContext.get().getString(R.string.title_required));
                    break;
                }
                // The path is required only for mounted folders, since local folders get a
                // generated path.
                if (fragment.isMounted) {
                    CharSequence inputPath = ((FolderEditBinding) fragment.getBinding()).pathText.getText();
                    if (inputPath == null || StringsKt.isBlank(inputPath)) {
                        ToastUtils.showToast(AppContext.get().getString(R.string.path_required));
                        return;
                    }
                }
                if (fragment.folder == null) {
                    // Random upper-case uuid. It is the row key and, for a local folder, also the
                    // name of its directory.
                    String newUuid = UUID.randomUUID().toString().toUpperCase();
                    // Nothing is added to this map, so user_info_json stores the JSON of an empty
                    // map.
                    info = new HashMap();

                    String userId = UserSession.getInstance().userId;
                    // Type 3 marks a mounted folder and 2 a local one; the value goes through
                    // FlagUtil.toValue before it is stored.
                    int type = fragment.isMounted ? 3 : 2;
                    String title = ((FolderEditBinding) fragment.getBinding()).titleInput.getText()
                            .toString();
                    String path;
                    if (fragment.isMounted) {
                        path = ((FolderEditBinding) fragment.getBinding()).pathText.getText().toString();
                    } else {
                        // Local folders live under <files>/folder/<uuid>; the uuid is stored as the path
                        new File(PathUtils.join(
                                fragment.requireContext().getFilesDir().getAbsolutePath(),
                                "/folder/",
                                newUuid
                        )).mkdirs();
                        path = newUuid;
                    }

                    Database database = DatabaseProvider.openDirectoryDatabase();
                    // The new folder takes the position the DAO reports as next for this user.
                    int position = new DirectoryDao(database).getNextPosition(userId);
                    new DirectoryDao(database);
                    Integer typeValue = FlagUtil.toValue(type);
                    String infoJson = JsonHelper.toJson(info);
                    // Columns with no input on this sheet get fixed defaults: empty description,
                    // icon, color and password, protected_type 0 and last_selected 0.
                    database.execSQL("INSERT INTO directories (uuid, user_id, title, desc, icon, color, protected_type, password, position, type, user_info_json, path, last_selected) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{newUuid, userId, title, "", "", "", 0, "", position, typeValue, infoJson, path, 0});
                    database.close();
                } else {
                    Database database = DatabaseProvider.openDirectoryDatabase();
                    new DirectoryDao(database);
                    String userId = fragment.folder.userId;
                    String uuid = fragment.folder.uuid;
                    String title = ((FolderEditBinding) fragment.getBinding()).titleInput.getText()
                            .toString();
                    // A local folder keeps its stored path on edit, so renaming it never changes
                    // where its directory is.
                    String path = fragment.isMounted
                            ? ((FolderEditBinding) fragment.getBinding()).pathText.getText().toString()
                            : fragment.folder.path;
                    Object[] args = new Object[]{title, path, userId, uuid};
                    database.execSQL("UPDATE directories SET title = ?, path = ? WHERE user_id = ? AND uuid = ?", args);
                    database.close();
                }
                // Posted after the database write, so listeners that reload see the change.
                EventBus.postDelayed(new Event.FolderNotifyReloadData(null), 0L);
                fragment.getStack().dismiss();
                break;
        }

    }
}
