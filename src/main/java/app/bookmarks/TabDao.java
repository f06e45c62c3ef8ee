/*
 * Sync copies of tabs and spaces in the table sync_tabs (tab database), one row per record_id
 * and user_id. ref_id is the uuid of the tabs row a record stands for and parent_id the ref_id of
 * its space; type holds the stored kind (0 = tab, 1 = space, see TabRecord). getChangesSince sorts
 * rows newer than a change token into inserts (local id above the last pushed one), deletes and
 * updates, as the other sync DAOs do.
 */
package app.bookmarks;

import android.support.v4.media.c_2;

import app.storage.BaseDao;

import app.util.FlagUtil;

import app.web.ChangeSet;

import db.Database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TabDao extends BaseDao {
    public TabDao(Database database) {
        super(database);
    }

    @Override
    public final void createTables() {
        this.database.execute("CREATE TABLE IF NOT EXISTS sync_tabs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, record_id varchar(64), title TEXT, url TEXT, icon_url TEXT, create_time DOUBLE, update_time DOUBLE, change_token INTEGER, deleted INTEGER, user_id varchar(64), ref_id varchar(64), user_info_json TEXT, type INTEGER, parent_id varchar(64), color TEXT, pin INTEGER, is_private INTEGER);", new Object[0]);
        this.database.execute("CREATE UNIQUE INDEX IF NOT EXISTS idx_sync_tabs_record_id_user_id ON sync_tabs(record_id,user_id)", new Object[0]);
        this.database.execute("CREATE INDEX IF NOT EXISTS idx_sync_tabs_change_token ON sync_tabs(change_token)", new Object[0]);
        this.database.execute("CREATE INDEX IF NOT EXISTS idx_sync_tabs_ref_id ON sync_tabs(ref_id)", new Object[0]);
    }

    // The sync record of the tab or space whose uuid is refId, or null.
    public final TabRecord find(String userId, String refId) {
        ArrayList<Map<String, Object>> rows = this.database.query("SELECT * FROM sync_tabs WHERE user_id = ? AND ref_id = ?;", userId, refId);
        return rows.isEmpty() ? null : new TabRecord(rows.get(0));
    }

    public final void insert(TabRecord record) {
        this.database.execute("INSERT INTO sync_tabs(record_id, title, url, icon_url, create_time, update_time, change_token, deleted, user_id, ref_id, user_info_json, type, parent_id, color, pin, is_private) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                record.recordId, record.title, record.url, record.iconUrl, record.createTime.getTime(), record.updateTime.getTime(), record.changeToken, record.deleted ? 1 : 0, record.userId, record.refId, BaseDao.jsonHelper.toJson(record.userInfo), FlagUtil.toFlag(record.type), record.parentId, record.color, record.pinned ? 1 : 0, record.privateFlag ? 1 : 0);
    }

    public final int update(TabRecord record) {
        return this.database.execute("UPDATE sync_tabs SET title = ?, url = ?, icon_url = ?, user_info_json = ?, type = ?, parent_id = ?, color = ?, pin = ?, is_private = ?, change_token = ?, deleted = ?, update_time = ? WHERE user_id = ? AND record_id = ?;",
                record.title, record.url, record.iconUrl, BaseDao.jsonHelper.toJson(record.userInfo), FlagUtil.toFlag(record.type), record.parentId, record.color, record.pinned ? 1 : 0, record.privateFlag ? 1 : 0, record.changeToken, record.deleted ? 1 : 0, c_2.h(), record.userId, record.recordId);
    }

    public final ChangeSet getChangesSince(String userId, Long changeToken, Long localMaxId) {
        ArrayList<Map<String, Object>> rows = this.database.query("SELECT * FROM sync_tabs WHERE user_id = ? AND change_token > ?;", userId, changeToken);
        ChangeSet changeSet = new ChangeSet(6);
        for (Map<String, Object> row : rows) {
            TabRecord record = new TabRecord(row);
            if (record.id > localMaxId.longValue()) {
                ((List) changeSet.inserts).add(record);
            } else if (record.deleted) {
                ((List) changeSet.deletes).add(record);
            } else {
                ((List) changeSet.updates).add(record);
            }
        }
        return changeSet;
    }
}
