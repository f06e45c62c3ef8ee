/*
 * Sync copies of bookmarks in the table sync_bookmarks (tab database), one row per record_id and
 * user_id. ref_id is the uuid of the bookmark row a record stands for and parent_id the ref_id of
 * its folder; type holds the stored kind (1 = folder, see SyncBookmark). getChangesSince sorts
 * rows newer than a change token into inserts (local id above the last pushed one), deletes and
 * updates, as the other sync DAOs do.
 */
package app.bookmarks;

import android.support.v4.media.c_2;

import account.user.UserSession;

import app.storage.BaseDao;

import app.util.FlagUtil;

import app.web.ChangeSet;

import db.Database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BookmarkDao2 extends BaseDao {
    public BookmarkDao2(Database database) {
        super(database);
    }

    @Override
    public final void createTables() {
        this.database.execute("CREATE TABLE IF NOT EXISTS sync_bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, record_id varchar(64), title TEXT, url TEXT, icon_url TEXT, image_url TEXT, create_time DOUBLE, update_time DOUBLE, change_token INTEGER, deleted INTEGER, user_id varchar(64), ref_id varchar(64), user_info_json TEXT, type INTEGER, parent_id varchar(64));", new Object[0]);
        this.database.execute("CREATE UNIQUE INDEX IF NOT EXISTS idx_sync_bookmarks_record_id_user_id ON sync_bookmarks(record_id,user_id)", new Object[0]);
        this.database.execute("CREATE INDEX IF NOT EXISTS idx_sync_bookmarks_change_token ON sync_bookmarks(change_token)", new Object[0]);
        this.database.execute("CREATE INDEX IF NOT EXISTS idx_sync_bookmarks_ref_id ON sync_bookmarks(ref_id)", new Object[0]);
    }

    // The sync record of the bookmark whose uuid is refId, or null.
    public final SyncBookmark findByRef(String userId, String refId) {
        ArrayList<Map<String, Object>> rows = this.database.query("SELECT * FROM sync_bookmarks WHERE user_id = ? AND ref_id = ?;", userId, refId);
        return rows.isEmpty() ? null : new SyncBookmark(rows.get(0));
    }

    /** Writes a new sync record, so a pull knows the bookmark is here before its push is acknowledged. */
    public final void insert(SyncBookmark bookmark) {
        this.database.execute("INSERT INTO sync_bookmarks(record_id, title, url, icon_url, image_url, create_time, update_time, change_token, deleted, user_id, ref_id, user_info_json, type, parent_id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                bookmark.recordId, bookmark.title, bookmark.url, bookmark.iconUrl, bookmark.imageUrl, bookmark.createTime.getTime(), bookmark.updateTime.getTime(), bookmark.changeToken, bookmark.deleted ? 1 : 0, bookmark.userId, bookmark.refId, BaseDao.jsonHelper.toJson(bookmark.userInfo), FlagUtil.toFlagValue(bookmark.type), bookmark.parentId);
    }

    public final int updateBookmark(SyncBookmark bookmark) {
        return this.database.execute("UPDATE sync_bookmarks SET title = ?, url = ?, icon_url = ?, image_url = ?, user_info_json = ?, parent_id = ?, change_token = ?, deleted = ?, update_time = ? WHERE user_id = ? AND record_id = ?;",
                bookmark.title, bookmark.url, bookmark.iconUrl, bookmark.imageUrl, BaseDao.jsonHelper.toJson(bookmark.userInfo), bookmark.parentId, bookmark.changeToken, bookmark.deleted ? 1 : 0, c_2.h(), bookmark.userId, bookmark.recordId);
    }

    /**
     * Goes through the records inside the folder refId, folders first-level and below. With
     * remove the rows are deleted (the folder went away remotely); otherwise they are marked
     * deleted under the next change token, so the next push sends them as deletions.
     */
    public final void deleteByParent(String userId, String refId, boolean remove) {
        ArrayList<Map<String, Object>> children = this.database.query("SELECT ref_id, type FROM sync_bookmarks WHERE user_id = ? AND parent_id = ?;", userId, refId);
        for (Map<String, Object> child : children) {
            if (c_2.e("type", child) == 1) {
                deleteByParent(userId, (String) child.get("ref_id"), remove);
            }
        }
        if (remove) {
            this.database.execute("DELETE FROM sync_bookmarks WHERE user_id = ? AND parent_id = ?;", userId, refId);
        } else {
            Long token = c_2.i(1L, UserSession.getInstance().bookmarkRemoteChangeToken);
            this.database.execute("UPDATE sync_bookmarks SET deleted = 1, change_token = ?, update_time = ? WHERE user_id = ? AND parent_id = ?;", token, c_2.h(), userId, refId);
        }
    }

    public final ChangeSet getChangesSince(String userId, Long changeToken, Long localMaxId) {
        ArrayList<Map<String, Object>> rows = this.database.query("SELECT * FROM sync_bookmarks WHERE user_id = ? AND change_token > ?;", userId, changeToken);
        ChangeSet changeSet = new ChangeSet(6);
        for (Map<String, Object> row : rows) {
            SyncBookmark record = new SyncBookmark(row);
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
