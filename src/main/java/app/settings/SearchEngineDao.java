/*
 * Stores each user's search engines in the search_engines table and converts rows to SearchEngine
 * objects through fromMap. createTable creates or extends the table. In the settings database it
 * also seeds Bing, Google, Baidu and DuckDuckGo once per user, marked by a "SearchEngines" row in
 * default_settings. Lists come back ordered by pos. maxPosition reports the highest pos, and
 * selectOnly makes the first active engine the single selected one.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import I6.a_2;
import account.user.UserSession;
import android.support.v4.media.c_2;
import app.storage.BaseDao;
import db.Database;
import collect.TrackSelectionFactory;
import com.google.common.collect.ImmutableList;

public final class SearchEngineDao extends BaseDao {

    /**
     * count(1) returns one row even when nothing matches, which gives 0. The empty-rows branch
     * also returns 0.
     */
    public final int countActive(String userId) {
        Database db = this.database;
        ArrayList rows = db.query("SELECT count(1) as total FROM search_engines WHERE user_id = ? AND active = 1", new Object[]{userId});
        if (rows.size() > 0) {
            return c_2.e("total", (Map) rows.get(0));
        }
        return 0;
    }

    /**
     * Returns the first row flagged selected, or null when none is. The query has no ORDER BY, so
     * when several rows are selected, SQL does not fix which one comes first.
     */
    public final SearchEngine findSelected(String userId) {
        ArrayList rows = this.database.query("SELECT * FROM search_engines WHERE user_id= ? AND selected = 1;", new Object[]{userId});
        if (!rows.isEmpty()) {
            return fromMap((Map) rows.get(0));
        }
        return null;
    }

    /**
     * Replaces the random uuid and the defaults set by SearchEngine's initializers with values
     * from the row. shortcuts_json is parsed as a list of strings through StringListTypeToken. The
     * image_id column is not read.
     */
    public static SearchEngine fromMap(Map map) {
        SearchEngine searchEngine = new SearchEngine();
        searchEngine.uuid = (String) map.get("uuid");
        String shortcutsJson = (String) map.get("shortcuts_json");
        a_2 typeToken = new StringListTypeToken();
        searchEngine.shortcutsJson = (List) gson.fromJson(shortcutsJson, typeToken.b);
        searchEngine.title = (String) map.get("title");
        searchEngine.pos = c_2.e("pos", map);
        searchEngine.url = (String) map.get("url");
        searchEngine.iconUrl = (String) map.get("icon_url");
        searchEngine.userId = (String) map.get("user_id");
        boolean isActive = true;
        // Only a stored 1 counts as active; 0 or any other value gives false.
        if (c_2.e("active", map) == 1) {
            isActive = true;
        } else {
            isActive = false;
        }
        searchEngine.active = isActive;
        searchEngine.selected = c_2.e("selected", map) == 1;
        searchEngine.searchUrl = (String) map.get("search_url");
        searchEngine.regex = (String) map.get("regex");
        searchEngine.headers = (String) map.get("headers");
        return searchEngine;
    }

    @Override
    public final void createTable() {
        Integer zero = 0;
        Object[] noArgs = new Object[0];
        Database db = this.database;
        // Also reads the stored CREATE statement, so an existing table can be checked for columns
        // added later.
        ArrayList tables = db.query("SELECT name, sql FROM sqlite_master WHERE type='table' AND name='search_engines';", noArgs);
        if (tables.isEmpty()) {
            db.execute("CREATE TABLE search_engines (uuid varchar(64), shortcuts_json TEXT, title TEXT, pos INTEGER, url TEXT, icon_url TEXT, user_id varchar(64), active INTEGER, selected INTEGER,image_id INTEGER,search_url TEXT,regex TEXT,headers TEXT, PRIMARY KEY (uuid, user_id));", new Object[0]);
        } else {
            // Add the 'regex' and 'headers' columns to tables created without them.
            Object obj = ((Map) tables.get(0)).get("sql");
            if (obj != null) {
                String tbSql = (String) obj;
                // Looks for the substring regex anywhere in the stored SQL. When it is absent,
                // regex and headers are added together.
                if (!tbSql.contains("regex")) {
                    db.execute("ALTER TABLE search_engines ADD COLUMN regex TEXT", new Object[0]);
                    db.execute("ALTER TABLE search_engines ADD COLUMN headers TEXT", new Object[0]);
                }
            }
        }
        // The default entries are only inserted into the settings database
        if (db instanceof SettingsDatabase) {
            SettingsDatabase DB = (SettingsDatabase) db;
            DefaultSettingsDao defaultSettingsDao = new DefaultSettingsDao((SettingsDatabase) DB);
            // As in BrowserUaDao, rows are seeded only for the user current at this call, and the
            // default_settings table must already exist.
            boolean hasDefaults = defaultSettingsDao.hasDefaultSettings(UserSession.getInstance().currentUserId, "SearchEngines");
            if (!hasDefaults) {
                String uuid = UUID.randomUUID().toString().toUpperCase();
                new ArrayList();
                ImmutableList trackSelectionResult = TrackSelectionFactory.create("b");
                // Bing is seeded with pos 0 and selected = 1; the other three get selected = 0.
                // All four are active. Each shortcuts_json is gson.toJson of the list that
                // TrackSelectionFactory.create returns for its key.
                db.execute("INSERT INTO search_engines(uuid, shortcuts_json, title, pos, url, icon_url, user_id, active, selected, search_url, regex, headers) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{uuid, gson.toJson(trackSelectionResult), "Bing", zero, "https://cn.bing.com/osjson.aspx?query=%s", "https://assets.iconhost.example/images/cms/bing-search.png", UserSession.getInstance().currentUserId, 1, 1, "https://www.bing.com/search?q=%s", "", ""});
                uuid = UUID.randomUUID().toString().toUpperCase();
                new ArrayList();
                trackSelectionResult = TrackSelectionFactory.create("g");
                db.execute("INSERT INTO search_engines(uuid, shortcuts_json, title, pos, url, icon_url, user_id, active, selected, search_url, regex, headers) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{uuid, gson.toJson(trackSelectionResult), "Google", 1, "https://www.google.com/complete/search?client=firefox&q=%s", "https://assets.iconhost.example/images/cms/google-search.png", UserSession.getInstance().currentUserId, 1, zero, "https://www.google.com/search?q=%s", "", ""});
                uuid = UUID.randomUUID().toString().toUpperCase();
                new ArrayList();
                trackSelectionResult = TrackSelectionFactory.create("bd");
                db.execute("INSERT INTO search_engines(uuid, shortcuts_json, title, pos, url, icon_url, user_id, active, selected, search_url, regex, headers) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{uuid, gson.toJson(trackSelectionResult), "Baidu", 2, "https://m.baidu.com/su?wd=%s", "https://assets.iconhost.example/images/cms/baidu-search.png", UserSession.getInstance().currentUserId, 1, zero, "https://m.baidu.com/s?word=%s", "", ""});
                uuid = UUID.randomUUID().toString().toUpperCase();
                new ArrayList();
                trackSelectionResult = TrackSelectionFactory.create("ddg");
                // DuckDuckGo takes pos 4 and pos 3 stays unused, so pos values need not be
                // consecutive. After seeding, maxPosition returns 4.
                db.execute("INSERT INTO search_engines(uuid, shortcuts_json, title, pos, url, icon_url, user_id, active, selected, search_url, regex, headers) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{uuid, gson.toJson(trackSelectionResult), "DuckDuckGo", 4, "https://ac.duckduckgo.com/ac/?type=list&q=%s", "https://assets.iconhost.example/images/cms/ddg-search.png", UserSession.getInstance().currentUserId, 1, zero, "https://www.duckduckgo.com/?q=%s", "", ""});
                // Written only after the four inserts. While no marker exists for this user, each
                // createTable call inserts the engines again under new uuids.
                defaultSettingsDao.insertDefaultSettings(UserSession.getInstance().currentUserId, "SearchEngines");
            }
        }
    }

    /**
     * Writes every stored field except image_id, with booleans as 1 or 0 and shortcutsJson as
     * JSON. The (uuid, user_id) key allows each uuid only once per user. Other rows' selected
     * flags are left untouched here.
     */
    public final void insert(SearchEngine searchEngine) {
        Database db = this.database;
        db.execute("INSERT INTO search_engines(uuid, shortcuts_json, title, pos, url, icon_url, user_id, active, selected, search_url, regex, headers) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{searchEngine.uuid, gson.toJson(searchEngine.shortcutsJson), searchEngine.title, searchEngine.pos, searchEngine.url, searchEngine.iconUrl, searchEngine.userId, Integer.valueOf(searchEngine.active ? 1 : 0), Integer.valueOf(searchEngine.selected ? 1 : 0), searchEngine.searchUrl, searchEngine.regex, searchEngine.headers});
    }

    public SearchEngineDao(Database database) {
        super(database);
    }

    /**
     * Returns all of the user's engines, active or not, ordered by pos. The list is empty when the
     * user has none.
     */
    public final List findAll(String userId) {
        ArrayList rows = this.database.query("SELECT * FROM search_engines WHERE user_id= ? ORDER BY pos;", new Object[]{userId});
        List arrayList = new ArrayList();

        for (Map map : (ArrayList<Map>) rows) {
            arrayList.add(fromMap(map));
        }

        return arrayList;
    }

    /**
     * Returns only engines with active = 1, in pos order.
     */
    public final List findActive(String userId) {
        ArrayList rows = this.database.query("SELECT * FROM search_engines WHERE user_id= ? AND active = 1 ORDER BY pos;", new Object[]{userId});
        List arrayList = new ArrayList();

        for (Map map : (ArrayList<Map>) rows) {
            arrayList.add(fromMap(map));
        }

        return arrayList;
    }

    /**
     * Returns the highest pos for the user, or -1 when the user has no engines. So maxPosition + 1
     * gives 0 for a first engine and 5 after the four seeded ones.
     */
    public final int maxPosition(String userId) {
        Database db = this.database;
        ArrayList rows = db.query("SELECT pos FROM search_engines WHERE user_id = ? ORDER BY pos desc LIMIT 1;", new Object[]{userId});
        if (rows.size() > 0) {
            return c_2.e("pos", (Map) rows.get(0));
        }
        return -1;
    }

    /**
     * Rewrites the editable columns of the row matched by userId and uuid. regex and headers are
     * not in the SET list, so they keep their stored values. The values array must follow the
     * placeholder order: eight SET values, then user_id, then uuid.
     */
    public final void update(SearchEngine searchEngine) {
        Object[] values = new Object[10];
        values[0] = gson.toJson(searchEngine.shortcutsJson);
        values[1] = searchEngine.title;
        values[2] = searchEngine.pos;
        values[3] = searchEngine.url;
        values[4] = searchEngine.iconUrl;
        values[5] = searchEngine.active ? 1 : 0;
        values[6] = searchEngine.selected ? 1 : 0;
        values[7] = searchEngine.searchUrl;
        values[8] = searchEngine.userId;
        values[9] = searchEngine.uuid;
        this.database.execute("UPDATE search_engines SET shortcuts_json = ?, title = ?, pos = ?, url = ?, icon_url = ?, active = ?, selected = ?, search_url = ? WHERE user_id = ? AND uuid = ?;", values);
    }

    /**
     * Selects the active engine with the lowest pos and clears selected on all the user's other
     * rows, inactive ones included. The clearing runs only when the first UPDATE's result is above
     * 0. The method returns the second UPDATE's result, or 0 when the user has no active engine.
     * With the four seeded engines, Bing at pos 0 is selected and the other three are set to 0.
     */
    public final int selectOnly(String userId) {
        ArrayList rows = this.database.query("SELECT * FROM search_engines WHERE user_id= ? AND active = 1 ORDER BY pos limit 1;", new Object[]{userId});
        int size = rows.size();
        int deselected = 0;
        if (size > 0) {
            Object[] args = new Object[2];
            args[0] = userId;
            String uuid = (String) ((Map) rows.get(0)).get("uuid");
            args[1] = uuid;
            Database db = this.database;
            if (db.execute("UPDATE search_engines set selected = 1 WHERE user_id = ? AND uuid = ?", args) > 0) {
                deselected = db.execute("UPDATE search_engines set selected = 0 WHERE user_id = ? AND uuid != ?", new Object[]{userId, uuid});
            }
        }
        return deselected;
    }
}
