/*
 * Applies one pulled ChangeSet of app records in three passes: deletions, then updates, then
 * insertions. Deletions and updates go to sync_apps through updateBatch, and the matching apps
 * rows, found by user_id and uuid equal to refId, are deleted or rewritten. Insertions replace any
 * sync_apps row with the same record id and add an apps row only when no app with that uuid exists
 * yet. The constructor wires the record factory and the start, end and reload events into
 * KindPullTask.
 */
package appsync;

import android.support.v4.media.c_2;

import app.compat.KindPullTask;
import app.compat.SyncKind;
import app.compat.TaskLock;
import app.data.apps.AppEntity;
import app.data.apps.AppPresenter;
import app.data.apps.SyncAppDao;
import app.data.apps.SyncAppRecord;
import app.storage.BaseDao;
import app.web.ChangeSet;

import com.zennodor.stay.util.Event;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Pulls the user's home-page apps from /app/pull ("app-pull"): sync_apps mirrors the server
 * records and the apps table (the home grid) gets the added apps at its end, the edited titles,
 * links and icons, and loses the removed ones. Returns the new app tokens for UserSession.
 */
public final class AppPullTask extends KindPullTask {

    @Override
    protected Runnable apply(Database db, ChangeSet remote, String userId) {
        SyncAppDao syncDao = new SyncAppDao(db);
        AppPresenter appDao = new AppPresenter(db);
        // The isEmpty checks skip the batch call when nothing arrived; inserts need no check
        // because an empty loop does nothing.
        if (!remote.deletes.isEmpty()) {
            syncDao.updateBatch(remote.deletes);
            for (Object o : remote.deletes) {
                SyncAppRecord record = (SyncAppRecord) o;
                db.execute("DELETE FROM apps WHERE user_id = ? AND uuid = ?;", new Object[]{record.userId, record.refId});
            }
        }
        if (!remote.updates.isEmpty()) {
            syncDao.updateBatch(remote.updates);
            for (Object o : remote.updates) {
                SyncAppRecord record = (SyncAppRecord) o;
                // Only title, url, icon, userInfo (as Gson JSON) and update_time change; an update
                // whose uuid has no apps row changes nothing there.
                db.execute("UPDATE apps SET title = ?, url = ?, icon_url = ?, user_info_json = ?, update_time = ? WHERE user_id = ? AND uuid = ?;",
                        new Object[]{record.title, record.url, record.iconUrl, BaseDao.gson.toJson(record.userInfo), c_2.h(), record.userId, record.refId});
            }
        }
        for (Object o : remote.inserts) {
            SyncAppRecord record = (SyncAppRecord) o;
            // Deleting first keeps a re-pulled insert of the same record_id from leaving two
            // sync_apps rows.
            db.execute("DELETE FROM sync_apps WHERE user_id = ? AND record_id = ?;", new Object[]{record.userId, record.recordId});
            syncDao.insert(record);
            // An app already present under this uuid is left untouched, keeping its local position
            // and fields.
            if (appDao.findByUuid(record.userId, record.refId) == null) {
                AppEntity app = new AppEntity();
                app.uuid = record.refId;
                app.userId = record.userId;
                app.title = record.title;
                app.url = record.url;
                // A missing icon URL is stored as an empty string rather than null.
                app.iconUrl = record.iconUrl != null ? record.iconUrl : "";
                if (record.userInfo != null) {
                    app.userInfo = record.userInfo;
                }
                app.createTime = record.createTime != null ? record.createTime : new Date();
                app.updateTime = new Date();
                ArrayList last = db.query("SELECT MAX(pos) AS pos FROM apps WHERE user_id = ?;", new Object[]{record.userId});
                // MAX without GROUP BY yields one row, whose pos is null when the user has no
                // apps, so the first app gets position 0; otherwise it gets one more than c_2.e
                // returns for that row.
                app.position = last.isEmpty() || ((Map) last.get(0)).get("pos") == null ? 0 : c_2.e("pos", last.get(0)) + 1;
                appDao.insert(app);
            }
        }
        // No follow-up work is handed back to KindPullTask.
        return null;
    }

    /**
     * The subquery needs sync_apps to still hold this user's rows when this runs, or no apps are
     * removed.
     */
    @Override
    protected void clearRestored(Database db, String userId) {
        // Only synced apps go: apps never synced stay.
        db.execute("DELETE FROM apps WHERE user_id = ? AND uuid IN (SELECT ref_id FROM sync_apps WHERE user_id = ?);", new Object[]{userId, userId});
    }

    public AppPullTask(TaskLock lock) {
        super(lock, SyncKind.APP, SyncAppRecord::new, Event.AppNotifyRemoteFetchStart::new,
                Event.AppNotifyRemoteFetchEnd::new, Event.AppNotifyReloadData::new);
    }
}
