package app.ui.dialog;

import android.view.View;

import app.data.apps.AppEntity;
import app.data.apps.AppPresenter;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import app.web.EventBus;

import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;

import db.Database;

/**
 * Runs on the UI thread once /app/upload-icon has answered (IconUploadCallback) and the returned
 * icon URL is in fragment.iconUrl. save: the app was just inserted by saveNewApp, so its row gets
 * the icon, the change is synced, the home apps reload and the sheet closes. Otherwise the app is
 * being edited: it keeps the icon for the save button's UPDATE and the sheet shows the picked icon.
 */
public final class IconUploadedRunnable implements Runnable {
    public final AppEditFragment fragment;
    public final AppEntity app;
    public final boolean save;

    public IconUploadedRunnable(AppEditFragment fragment, AppEntity app, boolean save) {
        this.fragment = fragment;
        this.app = app;
        this.save = save;
    }

    @Override
    public final void run() {
        AppEditFragment appSheet = this.fragment;
        AppEntity item = this.app;
        item.iconUrl = appSheet.iconUrl;
        if (this.save) {
            Database db = DatabaseProvider.homeDb();
            BaseDao dao = new AppPresenter(db);
            dao.database.execSQL("UPDATE apps SET icon_url = ?, update_time = ? WHERE user_id = ? AND uuid = ?",
                    new Object[]{item.iconUrl, android.support.v4.media.c_2.h(), item.userId, item.uuid});
            item.syncOperation("update");
            db.close();
            EventBus.postDelayed(new Event.AppNotifyReloadData(null), 0L);
            new AppEditFinishRunnable(appSheet, 0).run();
        } else if (appSheet.getView() != null) {
            appSheet.getBinding().iconImage.setVisibility(View.VISIBLE);
            if (appSheet.iconFile != null) {
                com.bumptech.glide.b_2.e(appSheet.requireContext()).q(appSheet.iconFile.getAbsolutePath()).J(appSheet.getBinding().iconImage);
            }
            appSheet.getBinding().iconHint.setText(R.string.apps_custom_icon_action);
        }
    }
}
