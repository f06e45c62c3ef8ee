/*
 * Per-site settings in the table site_setting (setting database), one row per host and user_id;
 * SiteSettingManager writes the rows and keeps them in memory after listSettings.
 */
package app.settings;

import android.support.v4.media.c_2;

import app.storage.BaseDao;

import com.google.gson.reflect.TypeToken;
import com.zennodor.stay.setting.mapper.STPermission;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class SiteSettingDao extends BaseDao {
    public SiteSettingDao(Database database) {
        super(database);
    }

    @Override
    public final void createTable() {
        // host and user_id together form the primary key, so a user has at most one row per host.
        // Flags are stored as INTEGER, and times as DOUBLE numbers that are read back as
        // milliseconds for Date.
        this.database.execute("CREATE TABLE IF NOT EXISTS site_setting (host TEXT, user_id varchar(64), permission_json TEXT, allow_block INTEGER, read_mode INTEGER, desktop_mode INTEGER, dark_mode INTEGER, allow_app_jump INTEGER, user_info_json TEXT, create_time DOUBLE, update_time DOUBLE, PRIMARY KEY (host, user_id));", new Object[0]);
    }

    /**
     * Returns every row of the user as a SiteSetting, in the order the query yields them; a user
     * with no rows gets an empty list.
     */
    public final ArrayList listSettings(String userId) {
        ArrayList<Map<String, Object>> rows = this.database.query("SELECT * FROM site_setting WHERE user_id = ?;", userId);
        ArrayList settings = new ArrayList();
        for (Map<String, Object> row : rows) {
            settings.add(fromMap(row));
        }
        return settings;
    }

    /**
     * Builds a SiteSetting from one query row keyed by column name.
     */
    public static SiteSetting fromMap(Map<String, Object> row) {
        SiteSetting setting = new SiteSetting();
        setting.host = (String) row.get("host");
        setting.userId = (String) row.get("user_id");
        // Gson returns null for a null permission_json, and that null is replaced by an empty list
        // so callers can iterate without a null check.
        ArrayList permissions = BaseDao.gson.fromJson((String) row.get("permission_json"), new TypeToken<ArrayList<STPermission>>() { }.getType());
        setting.permissions = permissions != null ? permissions : new ArrayList();
        // Only a stored 1 counts as true; 0 or any other number reads as false.
        setting.allowBlock = c_2.e("allow_block", row) == 1;
        setting.readMode = c_2.e("read_mode", row) == 1;
        setting.desktopMode = c_2.e("desktop_mode", row) == 1;
        setting.darkMode = c_2.e("dark_mode", row) == 1;
        setting.allowAppJump = c_2.e("allow_app_jump", row) == 1;
        // user_info_json decodes into a map with String keys; null becomes an empty HashMap.
        Map userInfo = BaseDao.gson.fromJson((String) row.get("user_info_json"), new TypeToken<HashMap<String, Object>>() { }.getType());
        setting.userInfo = userInfo != null ? userInfo : new HashMap();
        setting.createTime = new Date(c_2.g("create_time", row));
        setting.updateTime = new Date(c_2.g("update_time", row));
        return setting;
    }
}
