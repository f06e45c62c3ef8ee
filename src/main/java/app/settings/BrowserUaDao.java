/*
 * Stores each user's browser user-agent entries in the browser_ua table and turns query rows into
 * BrowserUa objects through fromMap. createTable creates the table on first use. In the settings
 * database it also seeds four entries for the current user once. A default_settings row of type
 * "BrowserUA" records that the seeding happened, so later calls skip it. findByType reads the rows
 * back in position order.
 */
package app.settings;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import account.user.UserSession;
import android.support.v4.media.c_2;
import app.storage.BaseDao;
import db.Database;

public final class BrowserUaDao extends BaseDao {
    /**
     * Builds a BrowserUa from one query row keyed by column name. The initial uuid, text, position
     * and date values are all replaced from the row, so a key missing from the map leaves uuid,
     * userId, title or content null. create_time is read but BrowserUa has no field to keep it.
     */
    public static BrowserUa fromMap(Map map) {
        BrowserUa browserUa = new BrowserUa();
        browserUa.uuid = UUID.randomUUID().toString().toUpperCase();
        browserUa.title = "";
        browserUa.content = "";
        browserUa.position = 0;
        Date createTime = new Date();
        browserUa.updateTime = new Date();
        browserUa.uuid = (String) map.get("uuid");
        browserUa.userId = (String) map.get("user_id");
        browserUa.title = (String) map.get("title");
        browserUa.content = (String) map.get("content");
        // selected and is_default are stored as integers, and only a value of 1 gives true.
        browserUa.selected = c_2.e("selected", map) == 1;
        browserUa.position = c_2.e("position", map);
        browserUa.isDefault = c_2.e("is_default", map) == 1;
        createTime = new Date(c_2.g("create_time", map));
        browserUa.updateTime = new Date(c_2.g("update_time", map));
        return browserUa;
    }

    @Override
    public final void createTable() {
        Object[] noArgs = new Object[0];
        Database db = this.database;
        // Looks in sqlite_master for an existing browser_ua table, so the CREATE runs only when
        // the table is absent. The (uuid, user_id) key lets the same uuid appear once for each
        // user.
        ArrayList tables = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='browser_ua';", noArgs);
        if (tables.isEmpty()) {
            db.execute("CREATE TABLE browser_ua (uuid varchar(64), user_id varchar(64), title TEXT, content TEXT, selected INTEGER, position INTEGER, is_default INTEGER, create_time INTEGER, update_time INTEGER, PRIMARY KEY (uuid, user_id));", new Object[0]);
        }
        // The default entries are only inserted into the settings database
        if (db instanceof SettingsDatabase) {
            SettingsDatabase DB = (SettingsDatabase) db;
            DefaultSettingsDao defaultSettingsDao = new DefaultSettingsDao((SettingsDatabase) DB);
            // Rows are seeded only for the user current at this call. The default_settings table
            // must already exist, because hasDefaultSettings queries it.
            boolean hasDefaults = defaultSettingsDao.hasDefaultSettings(UserSession.getInstance().currentUserId, "BrowserUA");
            Date date;
            if (!hasDefaults) {
                String uuid = UUID.randomUUID().toString().toUpperCase();
                date = new Date();
                new Date();
                String title = MyApp.instance.getString(R.string.browser_androidphone);
                Integer position = 0;
                Long createTime = date.getTime();
                // This first entry (Android phone title) gets selected = 1, position 0 and
                // is_default = 1. The other three get selected = 0 and is_default = 0 at positions
                // 1, 2 and 3, so exactly one seeded row is selected.
                db.execute("INSERT INTO browser_ua(uuid, user_id, title, content, selected, position, is_default, create_time, update_time) VALUES (?,?,?,?,?,?,?,?,?)", new Object[]{uuid, UserSession.getInstance().currentUserId, title, "Mozilla/5.0 (Linux; Android 13; Pixel 5 Build/TQ1A.221205.011) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/131.0.6778.39 Mobile Safari/537.36 ArkWeb/4.1.6.1", 1, position, 1, createTime, new Date().getTime()});
                db.execute("INSERT INTO browser_ua(uuid, user_id, title, content, selected, position, is_default, create_time, update_time) VALUES (?,?,?,?,?,?,?,?,?)", new Object[]{UUID.randomUUID().toString().toUpperCase(), UserSession.getInstance().currentUserId, MyApp.instance.getString(R.string.browser_macpc), "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/131.0.0.0 Safari/537.36", 0, 1, 0, new Date().getTime(), new Date().getTime()});
                date = new Date();
                uuid = UUID.randomUUID().toString().toUpperCase();
                db.execute("INSERT INTO browser_ua(uuid, user_id, title, content, selected, position, is_default, create_time, update_time) VALUES (?,?,?,?,?,?,?,?,?)", new Object[]{uuid, UserSession.getInstance().currentUserId, MyApp.instance.getString(R.string.browser_androidpad), "Mozilla/5.0 (Linux; Android 13; SM-G973F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/131.0.0.0 Mobile Safari/537.36", 0, 2, 0, new Date().getTime(), new Date().getTime()});
                uuid = UUID.randomUUID().toString().toUpperCase();
                new Date();
                new Date();
                db.execute("INSERT INTO browser_ua(uuid, user_id, title, content, selected, position, is_default, create_time, update_time) VALUES (?,?,?,?,?,?,?,?,?)", new Object[]{uuid, UserSession.getInstance().currentUserId, MyApp.instance.getString(R.string.browser_iphone), "Mozilla/5.0 (iPhone; CPU iPhone OS 17_5 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1", 0, 3, 0, Long.valueOf(date.getTime()), Long.valueOf(date.getTime())});
                // Written only after the four inserts. While no marker row exists for this user,
                // each createTable call inserts the four rows again under new uuids.
                defaultSettingsDao.insertDefaultSettings(UserSession.getInstance().currentUserId, "BrowserUA");
            }
        }
    }

    public BrowserUaDao(Database database) {
        super(database);
    }

    /** The user's user agents in list order (browser_ua has no type column, so every type lists the same rows). */
    public final ArrayList findByType(String userId, int type) {
        // Ordering by position makes the seeded list come back as positions 0, 1, 2, 3. A user
        // with no rows gets an empty list.
        ArrayList rows = this.database.query("SELECT * FROM browser_ua WHERE user_id = ? ORDER BY position;", new Object[]{userId});
        ArrayList list = new ArrayList();
        for (Object row : rows) {
            list.add(fromMap((Map) row));
        }
        return list;
    }
}
