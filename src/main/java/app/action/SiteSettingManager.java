/*
 * Keeps per-host, per-user site settings in memory and writes inserts and updates to the
 * site_setting table through the DAO's database. The list stays matched to what was written. The
 * lazily built singleton loads the current user's rows on construction and passes the UserDidLogin
 * event name with a CallbackHandler holding this manager to EventBus.emitEvent.
 */
package app.action;

import account.user.UserSession;
import app.handler.CallbackHandler;
import app.settings.SettingsDatabase;
import app.settings.SiteSetting;
import app.settings.SiteSettingDao;
import app.web.EventBus;
import androidx.lifecycle.N_2;

import com.zennodor.stay.util.Event;
import com.google.gson.i;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import java.util.ArrayList;

public final class SiteSettingManager {

    public static SiteSettingManager instance;

    public final SiteSettingDao dao;
    /**
     * Filled at construction with the current user's rows only, and appended to or changed in
     * place by insertSetting and updateSetting.
     */
    public ArrayList settings;

    public SiteSettingManager() {
        SettingsDatabase settingsDatabase = DatabaseProvider.getSettingsDatabase();
        this.dao = new SiteSettingDao(settingsDatabase);
        this.settings = this.dao.listSettings(UserSession.getInstance().currentUserId);
        EventBus.emitEvent(Event.UserDidLogin.class.getSimpleName(), N_2.h, new CallbackHandler(3, this));
    }

    public static synchronized SiteSettingManager getInstance() {
        if (instance == null) {
            instance = new SiteSettingManager();
        }
        return instance;
    }

    /**
     * Scans the list in order and returns the first entry matching both host and userId, or null
     * when there is none.
     */
    public final SiteSetting findSetting(String host, String userId) {
        for (SiteSetting item : (ArrayList<SiteSetting>) this.settings) {
            if (item.host.equals(host) && item.userId.equals(userId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The entry is added to the list before the row is written, and no duplicate check is made.
     * Each argument follows the column order of the INSERT. Permissions and userInfo become JSON,
     * the five flags become 1 or 0, and the times are the values returned by getTime().
     */
    public final void insertSetting(SiteSetting setting) {
        this.settings.add(setting);
        SiteSettingDao dao = this.dao;
        Object[] args = new Object[11];
        args[0] = setting.host;
        args[1] = setting.userId;
        ArrayList permissions = setting.permissions;
        i JsonHelpergson = new i();
        args[2] = JsonHelpergson.h(permissions);
        Integer allowBlockInteger = setting.allowBlock ? 1 : 0;
        Integer readModeInteger = setting.readMode ? 1 : 0;
        Integer desktopModeInteger = setting.desktopMode ? 1 : 0;
        Integer darkModeInteger = setting.darkMode ? 1 : 0;
        Integer allowAppJumpInteger = setting.allowAppJump ? 1 : 0;
        String userInfo = JsonHelpergson.h(setting.userInfo);
        Long createTime = setting.createTime.getTime();
        Long updateTime = setting.updateTime.getTime();
        args[3] = allowBlockInteger;
        args[4] = readModeInteger;
        args[5] = desktopModeInteger;
        args[6] = darkModeInteger;
        args[7] = allowAppJumpInteger;
        args[8] = userInfo;
        args[9] = createTime;
        args[10] = updateTime;
        dao.database.execute("INSERT INTO site_setting(host, user_id, permission_json, allow_block, read_mode, desktop_mode, dark_mode, allow_app_jump, user_info_json, create_time, update_time) VALUES (?,?,?,?,?,?,?,?,?,?,?);",
                args);
    }

    public final void updateSetting(SiteSetting setting) {
        SiteSettingDao dao = this.dao;
        Object[] args = new Object[10];
        ArrayList permissions = setting.permissions;
        i gson = new i();
        args[0] = gson.h(permissions);
        args[1] = setting.allowBlock ? 1 : 0;
        args[2] = setting.readMode ? 1 : 0;
        args[3] = setting.desktopMode ? 1 : 0;
        args[4] = setting.darkMode ? 1 : 0;
        args[5] = setting.allowAppJump ? 1 : 0;
        args[6] = gson.h(setting.userInfo);
        // update_time comes from c_2.h() rather than from setting.updateTime.
        args[7] = android.support.v4.media.c_2.h();
        args[8] = setting.host;
        args[9] = setting.userId;
        dao.database.execute("UPDATE site_setting SET permission_json = ?, allow_block = ?, read_mode = ?, desktop_mode = ?, dark_mode = ?, allow_app_jump = ?, user_info_json = ?, update_time =? WHERE host = ? AND user_id = ?",
                args);

        // The in-memory entries are matched by host alone, so every entry with that host gets the
        // new values, whichever user it belongs to.
        for (int index = 0; index < this.settings.size(); ++index) {
            SiteSetting existing = (SiteSetting) this.settings.get(index);
            if (existing.host.equals(setting.host)) {
                existing.permissions = setting.permissions;
                existing.userInfo = setting.userInfo;
                existing.updateTime = setting.updateTime;
                existing.allowAppJump = setting.allowAppJump;
                existing.allowBlock = setting.allowBlock;
                existing.darkMode = setting.darkMode;
                existing.desktopMode = setting.desktopMode;
                existing.readMode = setting.readMode;
            }
        }
    }
}
