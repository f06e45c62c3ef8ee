/*
 * Stores sync_apps rows, one per change-tracked app, and reads them back as SyncAppRecords.
 * AppEntity.syncOperation finds, inserts and updates rows here. queryChanges later sorts the rows
 * newer than a change token into created, updated and deleted lists, using their autoincrement id.
 */
package app.data.apps;

import android.support.v4.media.c_2;

import app.storage.BaseDao;
import app.web.ChangeSet;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SyncAppDao extends BaseDao {

    public SyncAppDao(Database iliDB) {
        super(iliDB);
    }

    @Override
    public final void onReady() {
        ArrayList<Map> result = this.store
                .query("SELECT name FROM sqlite_master WHERE type='table' AND name='sync_apps';", new Object[0]);
        if (result.isEmpty()) {
            // The autoincrement id becomes each record's localId, which queryChanges compares to
            // find rows created after a given id.
            this.store.execute(
                    "CREATE TABLE sync_apps (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, record_id varchar(64), title TEXT, url TEXT, create_time DOUBLE, update_time DOUBLE, change_token INTEGER, deleted INTEGER, user_id varchar(64), ref_id varchar(64), user_info_json TEXT, icon_url TEXT);",
                    new Object[0]);
        }
    }

    public final void insert(SyncAppRecord app) {
        // Values follow the INSERT column list. The id is left to autoincrement, so a record's
        // localId is not written here.
        Object[] params = new Object[] { app.recordId, app.title, app.url, new Long(app.createTime.getTime()),
            new Long(app.updateTime.getTime()), Long.valueOf(app.changeToken), new Integer(app.deleted ? 1 : 0),
            app.userId, app.refId, BaseDao.gson.toJson(app.userInfo), app.iconUrl };
        this.store.execute(
                "INSERT INTO sync_apps(record_id,title,url,create_time,update_time,change_token,deleted,user_id,ref_id,user_info_json,icon_url) VALUES(?,?,?,?,?,?,?,?,?,?,?);",
                params);
    }

    public final void update(SyncAppRecord app) {
        // Only title, change token, deleted flag, user info, update time and icon are written;
        // url, ref_id and create_time keep their stored values. Every row matching the user and
        // record id is updated.
        Object[] params = new Object[] { app.title, Long.valueOf(app.changeToken), new Integer(app.deleted ? 1 : 0),
            BaseDao.gson.toJson(app.userInfo), c_2.h(), app.iconUrl, app.userId, app.recordId };
        this.store.execute(
                "UPDATE sync_apps SET title = ?, change_token = ?, deleted = ?, user_info_json = ?, update_Time = ?, icon_url = ? WHERE user_id = ? AND record_id = ?;",
                params);
    }

    public final int updateBatch(List records) {
        // The list must be an ArrayList or the cast throws; an empty list returns 0 without
        // touching the database.
        ArrayList arrayList = (ArrayList) records;
        if (arrayList.isEmpty()) {
            return 0;
        }
        ArrayList batchParams = new ArrayList();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            SyncAppRecord app = (SyncAppRecord) iterator.next();
            // Each parameter array matches the placeholders of the single UPDATE statement, in the
            // same order that update uses.
            Object[] objArray2 = {app.title, Long.valueOf(app.changeToken), app.deleted ? 1 : 0,
                BaseDao.gson.toJson(app.userInfo), c_2.h(),
                app.iconUrl, app.userId, app.recordId};
            batchParams.add(objArray2);
        }
        // The returned count comes straight from executeBatch.
        return this.store.executeBatch(
                "UPDATE sync_apps SET title = ?, change_token = ?, deleted = ?, user_info_json = ?, update_Time = ?, icon_url = ? WHERE user_id = ? AND record_id = ?;",
                batchParams);
    }

    public final SyncAppRecord findByRecordId(String userId, String uuid) {
        ArrayList records = this.store.query(
                "SELECT * FROM sync_apps WHERE user_id = ? AND record_id = ?;", new Object[] { userId, uuid });
        // If several rows match, only the first one returned is used; null means there is no row.
        if (!records.isEmpty()) {
            return fromMap( (Map) records.get(0));
        }
        return null;
    }
    
    public static SyncAppRecord fromMap(Map m) {
        SyncAppRecord obj = new SyncAppRecord();
        // The table's id column becomes localId, which queryChanges relies on.
        obj.id = (c_2.e("id", m));
        obj.recordId = ((String) m.get("record_id"));
        obj.title = ((String) m.get("title"));
        obj.url = ((String) m.get("url"));
        obj.iconUrl = ((String) m.get("icon_url"));
        Date date = new Date(c_2.g("create_time", m));
        obj.createTime = date;
        Date date2 = new Date(c_2.g("update_time", m));
        obj.updateTime = date2;
        obj.changeToken = (c_2.j("change_token", m));
        obj.deleted = c_2.e("deleted", m) == 1;
        obj.userId = ((String) m.get("user_id"));
        obj.refId = ((String) m.get("ref_id"));
        obj.userInfo = (Map) BaseDao.gson.fromJson((String) m.get("user_info_json"),
                new SyncUserInfoMapType().type);
        return obj;
    }
    
    public final ChangeSet queryChanges(String userId, Long lastToken, Long lastInsertId) {
        ArrayList<Map> result = this.store.query("SELECT * FROM sync_apps WHERE user_id = ? AND change_token > ?;",
                new Object[] { userId, lastToken });
        ChangeSet changeSet = new ChangeSet(6);
        for (Map item : result) {
            SyncAppRecord app = fromMap(item);
            // A row newer than lastInsertId counts as created even if it is now deleted; older
            // rows go to deleted or updated by their flag. For example, with lastToken 10 and
            // lastInsertId 5, id 7 with token 11 is created. Id 3 with token 12 and deleted set is
            // deleted, and id 4 with token 9 is never read. lastInsertId is unboxed here, so it
            // must not be null.
            if (app.id > lastInsertId) {
                ((ArrayList) changeSet.created).add(app);
            } else if (app.deleted) {
                ((ArrayList) changeSet.deleted).add(app);
            } else {
                ((ArrayList) changeSet.updated).add(app);
            }
        }
        return changeSet;
    }

}
