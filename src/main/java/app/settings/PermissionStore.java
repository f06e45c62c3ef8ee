package app.settings;

import app.storage.BaseDao;

import com.google.gson.reflect.TypeToken;
import com.zennodor.stay.setting.mapper.STPermission;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * The web permissions a user decided per site (camera, microphone, location), kept in the
 * permission_json column of the site's row in site_setting (see SiteSettingDao). A stored
 * permission with block set is refused, one without block is granted; a permission with no
 * stored entry is asked for.
 */
public final class PermissionStore extends BaseDao {
    public PermissionStore(Database database) {
        super(database);
    }

    @Override
    public final void createTable() {
        new SiteSettingDao(this.database).createTable();
    }

    private ArrayList<STPermission> load(String userId, String host) {
        ArrayList<Map<String, Object>> rows = this.database.query("SELECT permission_json FROM site_setting WHERE user_id = ? AND host = ?;", userId, host);
        if (rows.isEmpty()) {
            return null;
        }
        ArrayList<STPermission> list = BaseDao.gson.fromJson((String) rows.get(0).get("permission_json"), new TypeToken<ArrayList<STPermission>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    /** The stored decision on permission for the site, or null when there is none. */
    public final STPermission findPermission(String userId, String host, String permission) {
        ArrayList<STPermission> list = load(userId, host);
        if (list != null) {
            for (STPermission p : list) {
                if (p != null && permission.equals(p.name)) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Whether the user is to be asked: nothing is stored, or the stored decision was reset. */
    public final boolean needsPrompt(String userId, String host, String permission) {
        STPermission p = findPermission(userId, host, permission);
        return p == null || p.isReset || !p.block;
    }

    /** Stores (or replaces) the decision on permission.name for the site. */
    public final void savePermission(String userId, String host, STPermission permission) {
        ArrayList<STPermission> list = load(userId, host);
        double now = new Date().getTime();
        if (list == null) {
            list = new ArrayList<>();
            list.add(permission);
            this.database.execute("INSERT INTO site_setting(host, user_id, permission_json, allow_block, read_mode, desktop_mode, dark_mode, allow_app_jump, user_info_json, create_time, update_time) VALUES (?,?,?,?,?,?,?,?,?,?,?);",
                    host, userId, BaseDao.gson.toJson(list), 0, 0, 0, 0, 0, "{}", now, now);
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            STPermission p = list.get(i);
            if (p == null || permission.name.equals(p.name)) {
                list.remove(i);
            }
        }
        list.add(permission);
        this.database.execute("UPDATE site_setting SET permission_json = ?, update_time = ? WHERE user_id = ? AND host = ?;", BaseDao.gson.toJson(list), now, userId, host);
    }
}
