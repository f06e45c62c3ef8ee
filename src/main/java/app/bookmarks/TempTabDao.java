/*
 * Keeps a per-user tmp_tabs table of tabs with fewer columns than tabs (no type, space_pos,
 * history, sync flag or color), keyed by (uuid, user_id). createTables creates or migrates the
 * table and must run first; reads reuse TabDao2.toTab and flag every result dirty.
 */
package app.bookmarks;

import android.support.v4.media.CursorUtil;

import db.Database;

import app.storage.BaseDao;

import java.util.ArrayList;
import java.util.Map;

public final class TempTabDao extends BaseDao {
    @Override
    public final void createTables() {
        // The stored CREATE sql is read as well, so an existing table can be checked for the
        // tab_pos column.
        ArrayList<Map<String, Object>> query = this.db.query("SELECT name,sql FROM sqlite_master WHERE type='table' AND name='tmp_tabs';", new Object[0]);
        if (query.isEmpty()) {
            this.db.execute("CREATE TABLE tmp_tabs (uuid varchar(64), title TEXT, description TEXT, screenshot_url TEXT, url TEXT, image_url TEXT, icon_url TEXT, user_id varchar(64), user_info_json TEXT, create_time DOUBLE, update_time DOUBLE, is_private INTEGER, image_width INTEGER, image_height INTEGER, parent_id varchar(64), pin INTEGER, tab_pos INTEGER, PRIMARY KEY (uuid, user_id));", new Object[0]);
            return;
        }
        // Older tables lack the tab_pos column.
        String str = (String) query.get(0).get("sql");
        // Nothing changes when sql is null or already names tab_pos, so the column is added at
        // most once across repeated calls.
        if (str == null || str.contains("tab_pos")) {
            return;
        }
        this.db.execute("ALTER TABLE tmp_tabs ADD COLUMN tab_pos INTEGER", new Object[0]);
    }

    public final int countTempTabs(String str, String str2) {
        ArrayList<Map<String, Object>> query = this.db.query("SELECT count(1) as total FROM tmp_tabs WHERE user_id = ? AND parent_id = ?;", str, str2);
        if (query.isEmpty()) {
            return 0;
        }
        return CursorUtil.getInt("total", query.get(0));
    }

    /**
     * Deletes by user and uuid regardless of parent; returns what db.execute reports.
     */
    public final int deleteTempTab(String str, String str2) {
        return this.db.execute("DELETE FROM tmp_tabs WHERE user_id = ? AND uuid = ?;", str, str2);
    }

    public final ArrayList listTempTabs(String str) {
        ArrayList<Map<String, Object>> query = this.db.query("SELECT * FROM tmp_tabs WHERE user_id = ?;", str);
        ArrayList arrayList = new ArrayList();
        for (Map map : query) {
            SyncTab tab = TabDao2.toTab(map);
            // Each temp tab handed out carries isDirty = true, unlike rows read through TabDao2.
            tab.isDirty = true;
            arrayList.add(tab);
        }
        return arrayList;
    }

    public final ArrayList listTempTabsByParent(String str, String str2) {
        // Sorted by tab_pos only, without the pinned-first order of TabDao2.listTabsByParent.
        ArrayList<Map<String, Object>> query = this.db.query("SELECT * FROM tmp_tabs WHERE user_id = ? AND parent_id = ? ORDER BY tab_pos asc;", str, str2);
        ArrayList arrayList = new ArrayList();
        for (Map map : query) {
            SyncTab tab = TabDao2.toTab(map);
            tab.isDirty = true;
            arrayList.add(tab);
        }
        return arrayList;
    }

    public final void insertTempTab(SyncTab syncTab) {
        // INSERT OR IGNORE leaves an existing row with the same uuid and user_id unchanged and
        // drops the new one without error.
        this.db.execute("INSERT OR IGNORE INTO tmp_tabs (uuid, title, description, screenshot_url, url, image_url, icon_url, user_id, user_info_json, create_time, update_time, is_private, image_width, image_height, parent_id, pin, tab_pos) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", syncTab.uuid, syncTab.title, syncTab.description, syncTab.screenshotUrl, syncTab.url, syncTab.imageUrl, syncTab.iconUrl, syncTab.userId, BaseDao.json.toJson(syncTab.userInfo), syncTab.createTime, syncTab.updateTime, Integer.valueOf(syncTab.isPrivate ? 1 : 0), syncTab.imageWidth, syncTab.imageHeight, syncTab.parentId, Integer.valueOf(syncTab.pinned ? 1 : 0), syncTab.tabPos);
    }

    public final int maxTempTabPos(String str, String str2) {
        // -1 when the parent has no temp tabs, so adding 1 gives position 0.
        ArrayList<Map<String, Object>> query = this.db.query("SELECT tab_pos FROM tmp_tabs WHERE user_id = ? AND parent_id = ? ORDER BY tab_pos desc LIMIT 1;", str, str2);
        return query.isEmpty() ? -1 : CursorUtil.getInt("tab_pos", query.get(0));
    }

    public TempTabDao(Database database) {
        super(database);
    }
}
