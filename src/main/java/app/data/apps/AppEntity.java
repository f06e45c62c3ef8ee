/*
 * Models one app shortcut row and mirrors its changes into the sync_apps table. syncOperation
 * looks up the current user's sync row by uuid and rewrites it for insert, update or delete, or
 * creates one if none exists. It stores the row through SyncAppDao, then hands a one-item
 * ChangeSet to the app-push task and runs it.
 */
package app.data.apps;

import android.support.v4.media.c_2;

import app.compat.ChangeSyncTask;
import app.compat.Headers;
import app.storage.DatabaseProvider;
import app.web.ChangeSet;

import account.user.UserSession;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class AppEntity {
    public String uuid, userId, title, url, iconUrl;
    public Date createTime, updateTime;
    public boolean isDefault;
    public int position;
    public Map userInfo;
    
    public AppEntity() {
        // Only the icon URL, the timestamps and the user info get defaults; uuid, userId, title
        // and url stay null until set.
        iconUrl = "";
        createTime = new Date();
        updateTime = new Date();
        userInfo = new HashMap();
    }
    
    // Records the given change in the sync table and pushes it.
    public void syncOperation(String actionType) {
        // A home database handle is opened here and closed at the end, after every DAO call that
        // uses it.
        Database store = DatabaseProvider.homeDb();
        SyncAppDao dao = new SyncAppDao(store);
        SyncAppRecord syncAppRecord = dao.findByRecordId(UserSession.getInstance().currentUserId, uuid);
        ChangeSyncTask syncTask;
        // When a row exists, an action type other than insert, update or delete changes nothing
        // and pushes nothing.
        if(syncAppRecord!=null){
            // Insert replaces the row by deleting and re-inserting it, which gives it a new
            // autoincrement id. SyncAppDao.queryChanges treats ids above the last inserted id as
            // created. The deleted flag is cleared here, so a tombstoned row becomes live again.
            if("insert".equals(actionType)) {
                dao.store.execute("DELETE FROM sync_apps WHERE user_id = ? AND record_id = ?;", new Object[]{UserSession.getInstance().currentUserId, uuid});
                syncAppRecord.title = title;
                syncAppRecord.url = url;
                syncAppRecord.iconUrl = iconUrl;
                syncAppRecord.userInfo = userInfo;
                syncAppRecord.deleted = false;
                syncAppRecord.changeToken= c_2.i(1L, UserSession.getInstance().appRemoteChangeToken);
                
                dao.insert(syncAppRecord);
                syncTask = (ChangeSyncTask) Headers.getInstance().findTask("app-push");
                ChangeSet changeSet = new ChangeSet(6);
                ((ArrayList) changeSet.created).add(syncAppRecord);
                syncTask.mergeChanges(changeSet);
                syncTask.execute();
            }else if("update".equals(actionType)){
                // The url is not copied here, and SyncAppDao.update does not write that column
                // anyway.
                syncAppRecord.title = title;
                syncAppRecord.iconUrl = iconUrl;
                syncAppRecord.userInfo = userInfo;
                syncAppRecord.changeToken=c_2.i(1L, UserSession.getInstance().appRemoteChangeToken);
                dao.update(syncAppRecord);
                syncTask = (ChangeSyncTask) Headers.getInstance().findTask("app-push");
                ChangeSet changes1 = new ChangeSet(6);
                ((ArrayList) changes1.updated).add(syncAppRecord);
                syncTask.mergeChanges(changes1);
                syncTask.execute();
            }else if("delete".equals(actionType)){
                // Delete keeps the row as a tombstone with deleted set, so queryChanges can report
                // it.
                syncAppRecord.deleted = true;
                syncAppRecord.changeToken=c_2.i(1L, UserSession.getInstance().appRemoteChangeToken);
                dao.update(syncAppRecord);
                syncTask = (ChangeSyncTask) Headers.getInstance().findTask("app-push");
                ChangeSet changes1 = new ChangeSet(6);
                ((ArrayList) changes1.deleted).add(syncAppRecord);
                syncTask.mergeChanges(changes1);
                syncTask.execute();
            }
        }else{
            // Any action type, delete included, lands here when no sync row exists. For delete the
            // new row is a tombstone pushed as deleted, otherwise it is pushed as created. refId
            // and recordId both take the uuid.
            SyncAppRecord record = new SyncAppRecord();
            record.refId = (record.recordId = uuid);
            record.userId = userId;
            record.title = title;
            record.url = url;
            record.iconUrl = iconUrl;
            record.userInfo = userInfo;
            record.deleted = "delete".equals(actionType);
            record.changeToken=c_2.i(1L, UserSession.getInstance().appRemoteChangeToken);
            dao.insert(record);
            syncTask = (ChangeSyncTask) Headers.getInstance().findTask("app-push");
            ChangeSet changes2 = new ChangeSet(6);
            if (record.deleted) ((ArrayList) changes2.deleted).add(record); else ((ArrayList) changes2.created).add(record);
            syncTask.mergeChanges(changes2);
            syncTask.execute();
        }
        store.close();
    }
}
