/*
 * Stores each user's tabs and spaces in one SQLite table, tabs, keyed by (uuid, user_id). Queries
 * treat type 0 rows as tabs under a parent_id and type 1 rows as spaces ordered by space_pos.
 * createTables builds the table, seeds a default space per user and must run before the other
 * methods. Every read turns row maps into SyncTab objects through toTab, while insert, update and
 * updateSpace write SyncTab fields back, each filtered by user_id.
 */
package app.bookmarks;

import com.zennodor.stay.R;
import com.zennodor.stay.MyApp;

import android.support.v4.media.CursorUtil;

import app.settings.DefaultSettingsDao;

import account.user.UserSession;

import app.web.ViewUtils;

import app.util.PathUtils;

import db.Database;

import mapping.DownloadStateMapper;

import app.storage.BaseDao;
import storage.ConnectionState;
import app.storage.DatabaseProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TabDao2 extends BaseDao {
    /**
     * Copies one row map from db.query into a new SyncTab: 0/1 columns become booleans,
     * epoch-millis times become Dates and user_info_json is parsed back into a map; note space_pos
     * fills parentTabPos and is_unfold fills isLocal.
     */
    public static SyncTab toTab(Map map) {
        SyncTab syncTab = new SyncTab();
        syncTab.uuid = (String) map.get("uuid");
        syncTab.title = (String) map.get("title");
        syncTab.description = (String) map.get("description");
        syncTab.screenshotUrl = (String) map.get("screenshot_url");
        syncTab.setUrl((String) map.get("url"));
        syncTab.imageUrl = (String) map.get("image_url");
        syncTab.iconUrl = (String) map.get("icon_url");
        syncTab.tabPos = CursorUtil.getInt("tab_pos", map);
        syncTab.parentTabPos = CursorUtil.getInt("space_pos", map);
        syncTab.userId = (String) map.get("user_id");
        syncTab.userInfo = (Map) BaseDao.json.fromJson((String) map.get("user_info_json"), new ObjectMapToken().type);
        syncTab.createTime = new Date(CursorUtil.getLong("create_time", map));
        syncTab.updateTime = new Date(CursorUtil.getLong("update_time", map));
        syncTab.isPrivate = CursorUtil.getInt("is_private", map) == 1;
        syncTab.imageWidth = CursorUtil.getInt("image_width", map);
        syncTab.imageHeight = CursorUtil.getInt("image_height", map);
        syncTab.historyData = (byte[]) map.get("history_data");
        syncTab.pinned = CursorUtil.getInt("pin", map) == 1;
        syncTab.parentId = (String) map.get("parent_id");
        syncTab.isSynced = CursorUtil.getInt("remote_sync", map) == 1;
        int i = CursorUtil.getInt("type", map);
        // Stored type 1 becomes 2, 2 becomes 3 and anything else becomes 1; a tab row with type 0
        // yields type 1.
        syncTab.type = i != 1 ? i != 2 ? 1 : 3 : 2;
        syncTab.color = ViewUtils.asString(map.get("color"));
        syncTab.isLocal = CursorUtil.getInt("is_unfold", map) == 1;
        return syncTab;
    }

    @Override
    public final void createTables() {
        // The table is created only when sqlite_master has no entry named tabs, so repeat calls
        // leave an existing schema and its rows alone.
        if (this.db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='tabs';", new Object[0]).isEmpty()) {
            StringBuilder append = new StringBuilder().append("CREATE TABLE tabs (").append("uuid varchar(64), ").append("title TEXT, ").append("description TEXT, ").append("screenshot_url TEXT, ").append("url TEXT, ").append("image_url TEXT, ").append("icon_url TEXT, ").append("tab_pos INTEGER, ").append("space_pos INTEGER, ").append("user_id varchar(64), ").append("user_info_json TEXT, ").append("create_time DOUBLE, ").append("update_time DOUBLE, ").append("is_private INTEGER, ").append("image_width INTEGER, ").append("image_height INTEGER, ").append("parent_id varchar(64), ").append("history_data BLOB, ").append("pin INTEGER, ").append("type INTEGER, ").append("remote_sync INTEGER, ").append("color TEXT, ").append("is_unfold INTEGER, ");
            // The composite key lets one uuid exist once per user, which allows the fixed default
            // space uuid below to be seeded for every user.
            this.db.execute(append.append(" PRIMARY KEY (uuid, user_id)").append(");").toString(), new Object[0]);
            this.db.execute("CREATE INDEX tabs_by_title ON tabs(title)", new Object[0]);
            this.db.execute("CREATE INDEX tabs_by_url ON tabs(url)", new Object[0]);
        }
        // The seed flag lives in the separate settings store rather than this.db.
        Database database = DatabaseProvider.settingStore();
        DefaultSettingsDao defaultSettingsDao = new DefaultSettingsDao(database);
        // Seed the default space once per user.
        if (!defaultSettingsDao.hasDefaultSettings(UserSession.getInstance().currentUserId, "Spaces")) {
            Database database2 = this.db;
            UUID.randomUUID().toString().toUpperCase();
            Date date = new Date();
            Date date2 = new Date();
            HashMap hashMap = new HashMap();
            new HashMap();
            // Seeds the default space as a type 1 row with uuid default_space_unique, empty
            // parent_id, position 0, a localized title and is_unfold 1.
            database2.execute("INSERT INTO tabs (uuid, title, description, screenshot_url, url, image_url, icon_url, tab_pos, space_pos, user_id, user_info_json, create_time, update_time, is_private, image_width, image_height, history_data, pin, type, remote_sync, color, parent_id, is_unfold) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{"default_space_unique", MyApp.instance.getString(R.string.default_space_title), "", "", "", "", "", 0, 0, UserSession.getInstance().currentUserId, BaseDao.json.toJson(hashMap), Long.valueOf(date.getTime()), Long.valueOf(date2.getTime()), 0, 0, 0, new byte[0], 0, 1, 0, "", "", 1});
            // The flag is set only after the insert returns, so if the insert throws, seeding is
            // attempted again on the next call.
            defaultSettingsDao.insertDefaultSettings(UserSession.getInstance().currentUserId, "Spaces");
        }
        // Commits the settings store holding the flag; this.db is not committed here.
        database.commit();
        // When the connection state asks for it, history_data is emptied for every row of every
        // user.
        if (((ConnectionState) this.db.state).needsHistoryReset) {
            this.db.execute("UPDATE tabs SET history_data = X'';", new Object[0]);
        }
    }

    /**
     * Counts the user's rows under the parent whose type equals DownloadStateMapper.toDbValue(1);
     * no result row yields 0.
     */
    public final int countByParent(String str, String str2) {
        ArrayList<Map<String, Object>> query = this.db.query("SELECT count(1) as total FROM tabs WHERE user_id = ? AND type = ? AND parent_id = ?;", str, DownloadStateMapper.toDbValue(1), str2);
        if (query.isEmpty()) {
            return 0;
        }
        return CursorUtil.getInt("total", query.get(0));
    }

    public final SyncTab findTab(String str, String str2, String str3) {
        ArrayList<Map<String, Object>> query = this.db.query("SELECT * FROM tabs WHERE user_id = ? AND parent_id = ? AND uuid = ? AND type = 0;", str, str2, str3);
        if (query.isEmpty()) {
            return null;
        }
        return toTab(query.get(0));
    }

    /**
     * Looks a space up by user and uuid alone, without a parent; null when no type 1 row matches.
     */
    public final SyncTab findSpace(String str, String str2) {
        ArrayList<Map<String, Object>> query = this.db.query("SELECT * FROM tabs WHERE user_id = ? AND uuid = ? AND type = 1;", str, str2);
        if (query.isEmpty()) {
            return null;
        }
        return toTab(query.get(0));
    }

    public final ArrayList listSpaces(String str) {
        ArrayList<Map<String, Object>> query = this.db.query("SELECT * FROM tabs WHERE user_id = ? AND type = 1 ORDER BY space_pos;", str);
        ArrayList arrayList = new ArrayList();
        for (Map map : query) {
            arrayList.add(toTab(map));
        }
        return arrayList;
    }

    public final ArrayList listTabsByParent(String str, String str2) {
        // Pinned tabs come first, then ascending tab_pos: rows with pin 0,1,0 and positions 2,5,1
        // come back as positions 5, 1, 2.
        ArrayList<Map<String, Object>> query = this.db.query("SELECT * FROM tabs WHERE user_id = ? AND parent_id = ? AND type = 0 ORDER BY pin desc, tab_pos;", str, str2);
        ArrayList arrayList = new ArrayList();
        for (Map map : query) {
            arrayList.add(toTab(map));
        }
        return arrayList;
    }

    /**
     * Booleans are stored as 1 or 0, Dates as epoch millis and userInfo as JSON; the VALUES
     * arguments follow this column list, whose order differs from the CREATE statement.
     */
    public final void insert(SyncTab syncTab) {
        this.db.execute("INSERT INTO tabs (uuid, title, description, screenshot_url, url, image_url, icon_url, tab_pos, space_pos, user_id, user_info_json, create_time, update_time, is_private, image_width, image_height, history_data, pin, type, remote_sync, color, parent_id, is_unfold) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", syncTab.uuid, syncTab.title, syncTab.description, syncTab.screenshotUrl, syncTab.url, syncTab.imageUrl, syncTab.iconUrl, syncTab.tabPos, syncTab.parentTabPos, syncTab.userId, BaseDao.json.toJson(syncTab.userInfo), Long.valueOf(syncTab.createTime.getTime()), Long.valueOf(syncTab.updateTime.getTime()), Integer.valueOf(syncTab.isPrivate ? 1 : 0), syncTab.imageWidth, syncTab.imageHeight, syncTab.historyData, Integer.valueOf(syncTab.pinned ? 1 : 0), DownloadStateMapper.toDbValue(syncTab.type), Integer.valueOf(syncTab.isSynced ? 1 : 0), syncTab.color, syncTab.parentId, Integer.valueOf(syncTab.isLocal ? 1 : 0));
    }

    public final boolean hasRemoteSync(String str, String str2) {
        // Matches rows of any type; false when the user has no row with that uuid.
        ArrayList<Map<String, Object>> query = this.db.query("SELECT * FROM tabs WHERE user_id = ? AND uuid = ?;", str, str2);
        return !query.isEmpty() && toTab(query.get(0)).isSynced;
    }

    public final int maxSpacePos(String str) {
        // Highest space_pos over all the user's rows regardless of type, or -1 when there are
        // none, so adding 1 gives 0.
        ArrayList<Map<String, Object>> query = this.db.query("SELECT space_pos FROM tabs WHERE user_id = ? ORDER BY space_pos desc LIMIT 1;", str);
        return query.isEmpty() ? -1 : CursorUtil.getInt("space_pos", query.get(0));
    }

    public final int maxTabPos(String str, String str2) {
        // Highest tab_pos within one parent, not filtered by type; -1 for an empty parent.
        ArrayList<Map<String, Object>> query = this.db.query("SELECT tab_pos FROM tabs WHERE user_id = ? AND parent_id = ? ORDER BY tab_pos desc LIMIT 1;", str, str2);
        return query.isEmpty() ? -1 : CursorUtil.getInt("tab_pos", query.get(0));
    }

    public final List searchTabs(String str, String str2) {
        ArrayList arrayList = new ArrayList();
        // An empty search string returns an empty list without a query, since the pattern would
        // otherwise match every tab.
        if (str2.isEmpty()) {
            return arrayList;
        }
        // The pattern wraps the text in %, so title or url may contain it anywhere; % or _ in the
        // text act as wildcards. Only the five most recently updated type 0 tabs return.
        ArrayList<Map<String, Object>> query = this.db.query("SELECT * FROM tabs WHERE user_id = ? AND type = 0 AND (title like ? OR url like ?) ORDER BY update_time desc limit 5;", str, PathUtils.concat("%", str2, "%"), PathUtils.concat("%", str2, "%"));
        ArrayList arrayList2 = new ArrayList();
        for (Map map : query) {
            arrayList2.add(toTab(map));
        }
        return arrayList2;
    }

    /**
     * Finds the row by user_id, uuid and parent_id, so a tab cannot change parent here;
     * update_time comes from CursorUtil.now(), not the SyncTab, and create_time, type and
     * remote_sync keep their stored values.
     */
    public final int update(SyncTab syncTab) {
        return this.db.execute("UPDATE tabs SET title = ?, description = ?, screenshot_url = ?, url = ?, image_url = ?, icon_url = ?, user_info_json = ?, update_time = ?, is_private = ?, image_width = ?, image_height = ?, history_data = ?,pin = ?, tab_pos = ?, space_pos = ?, color = ?, is_unfold = ? WHERE user_id = ? AND uuid = ? AND parent_id = ?", syncTab.title, syncTab.description, syncTab.screenshotUrl, syncTab.url, syncTab.imageUrl, syncTab.iconUrl, BaseDao.json.toJson(syncTab.userInfo), CursorUtil.now(), Integer.valueOf(syncTab.isPrivate ? 1 : 0), syncTab.imageWidth, syncTab.imageHeight, syncTab.historyData, Integer.valueOf(syncTab.pinned ? 1 : 0), syncTab.tabPos, syncTab.parentTabPos, syncTab.color, Integer.valueOf(syncTab.isLocal ? 1 : 0), syncTab.userId, syncTab.uuid, syncTab.parentId);
    }

    /**
     * Matches by user_id and uuid only and rewrites just the space columns: title, color,
     * user_info_json, space_pos (from parentTabPos), is_unfold (from isLocal) and update_time.
     */
    public final void updateSpace(SyncTab syncTab) {
        this.db.execute("UPDATE tabs SET title = ?, color = ?, user_info_json = ?, space_pos = ?, is_unfold = ?, update_time = ? WHERE user_id = ? AND uuid = ?;", syncTab.title, syncTab.color, BaseDao.json.toJson(syncTab.userInfo), syncTab.parentTabPos, syncTab.isLocal, CursorUtil.now(), syncTab.userId, syncTab.uuid);
    }

    public TabDao2(Database database) {
        super(database);
    }
}
