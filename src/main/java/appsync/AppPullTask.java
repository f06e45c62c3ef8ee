package appsync;

import account.user.UserSession;

import android.support.v4.media.c_2;

import app.compat.TaskLock;
import app.compat.UserSyncTask;
import app.data.apps.AppEntity;
import app.data.apps.AppPresenter;
import app.data.apps.SyncAppDao;
import app.data.apps.SyncAppRecord;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import app.web.ChangeSet;
import app.web.EventBus;

import com.zennodor.stay.util.Event;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sync.SyncService;

/**
 * Pulls the user's home-page apps from /app/pull ("app-pull"): sync_apps mirrors the server
 * records and the apps table (the home grid) gets the added apps at its end, the edited titles,
 * links and icons, and loses the removed ones. Returns the new app tokens for UserSession.
 */
public final class AppPullTask extends UserSyncTask {

    @Override
    public final String getEndpoint() {
        return "/app/pull";
    }

    @Override
    public final Long getRemoteChangeToken() {
        return UserSession.getInstance().appRemoteChangeToken;
    }

    @Override
    public final Long getRemoteMaxId() {
        return UserSession.getInstance().appRemoteMaxId;
    }

    @Override
    public final void prepareRequest() {
        needsSync = true;
        EventBus.postDelayed(new Event.AppNotifyRemoteFetchStart(null), 0L);
    }

    @Override
    public final void finishSync(boolean success) {
        super.finishSync(success);
        EventBus.postDelayed(new Event.AppNotifyRemoteFetchEnd(null), 0L);
    }

    @Override
    public final Map parseResponse(Map resp) {
        ChangeSet remote = new ChangeSet(6);
        Map changeSet = (Map) resp.get("change_set");
        Long remoteChangeToken = c_2.j("remote_change_token", resp);
        Long remoteMaxId = c_2.j("remote_max_id", resp);
        if (changeSet != null) {
            addAll(remote.inserts, (List) changeSet.get("insert"));
            addAll(remote.updates, (List) changeSet.get("update"));
            addAll(remote.deletes, (List) changeSet.get("delete"));
        }

        String userId = UserSession.getInstance().currentUserId;
        Database db = DatabaseProvider.homeDb();
        SyncAppDao syncDao = new SyncAppDao(db);
        AppPresenter appDao = new AppPresenter(db);

        ChangeSet local = syncDao.queryChanges(userId,
                UserSession.getInstance().appRemoteChangeToken,
                UserSession.getInstance().appLocalMaxId);
        SyncService.applyChanges(local, remote);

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
                db.execute("UPDATE apps SET title = ?, url = ?, icon_url = ?, user_info_json = ?, update_time = ? WHERE user_id = ? AND uuid = ?;",
                        new Object[]{record.title, record.url, record.iconUrl, BaseDao.gson.toJson(record.userInfo), c_2.h(), record.userId, record.refId});
            }
        }
        for (Object o : remote.inserts) {
            SyncAppRecord record = (SyncAppRecord) o;
            db.execute("DELETE FROM sync_apps WHERE user_id = ? AND record_id = ?;", new Object[]{record.userId, record.recordId});
            syncDao.insert(record);
            if (appDao.findByUuid(record.userId, record.refId) == null) {
                AppEntity app = new AppEntity();
                app.uuid = record.refId;
                app.userId = record.userId;
                app.title = record.title;
                app.url = record.url;
                app.iconUrl = record.iconUrl != null ? record.iconUrl : "";
                if (record.userInfo != null) {
                    app.userInfo = record.userInfo;
                }
                app.createTime = record.createTime != null ? record.createTime : new Date();
                app.updateTime = new Date();
                ArrayList last = db.query("SELECT MAX(pos) AS pos FROM apps WHERE user_id = ?;", new Object[]{record.userId});
                app.position = last.isEmpty() || ((Map) last.get(0)).get("pos") == null ? 0 : c_2.e("pos", last.get(0)) + 1;
                appDao.insert(app);
            }
        }

        long localMaxId = 0L;
        ArrayList rows = db.query("SELECT id FROM sync_apps WHERE user_id=? ORDER BY id DESC;", new Object[]{userId});
        if (!rows.isEmpty()) {
            localMaxId = c_2.g("id", (Map) rows.get(0));
        }
        db.close();
        EventBus.postDelayed(new Event.AppNotifyReloadData(null), 0L);

        Map result = new LinkedHashMap();
        result.put("uuid", userId);
        result.put("app_remote_change_token", remoteChangeToken);
        result.put("app_remote_max_id", remoteMaxId);
        result.put("app_local_max_id", localMaxId);
        return result;
    }

    private static void addAll(ArrayList target, List items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            target.add(new SyncAppRecord((Map) item));
        }
    }

    @Override
    public final void beforeSave() {
        // A full restore follows: drop the synced apps and their sync rows; apps never synced stay.
        Database db = DatabaseProvider.homeDb();
        new SyncAppDao(db);
        String userId = UserSession.getInstance().currentUserId;
        db.execute("DELETE FROM apps WHERE user_id = ? AND uuid IN (SELECT ref_id FROM sync_apps WHERE user_id = ?);", new Object[]{userId, userId});
        db.execute("DELETE FROM sync_apps WHERE user_id = ?;", new Object[]{userId});
        db.close();
    }

    @Override
    public final void afterSave() {
        EventBus.postDelayed(new Event.AppNotifyReloadData(null), 0L);
    }

    public AppPullTask(TaskLock lock) {
        super(lock);
    }
}
