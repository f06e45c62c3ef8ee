/*
 * Data access for the apps table of a user's shortcuts. onReady creates the table on first use and
 * seeds three default entries once per user. A flag in the settings store records that the seeding
 * ran. insert, countByUser and findByUuid then write and read rows, and fromMap turns a query row
 * back into an AppEntity.
 */
package app.data.apps;

import android.support.v4.media.c_2;

import app.settings.DefaultSettingsDao;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import account.user.UserSession;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AppPresenter extends BaseDao {

    public AppPresenter(Database iliDB) {
        super(iliDB);
    }

    @Override
    public final void onReady() {
        // Checking sqlite_master first means the table and indexes are created only when apps is
        // missing, so onReady can run on every open.
        ArrayList<Map> result = this.store
                .query("SELECT name FROM sqlite_master WHERE type='table' AND name='apps';", new Object[0]);
        if (result.isEmpty()) {
            // The composite primary key lets one uuid exist once per user, so different users can
            // hold the same seeded uuids.
            this.store.execute(
                    "CREATE TABLE apps (uuid varchar(64), title TEXT, url TEXT, icon_url TEXT, user_id varchar(64), user_info_json TEXT, create_time DOUBLE, update_time DOUBLE, is_default INTEGER, pos INTEGER, PRIMARY KEY (uuid, user_id));",
                    new Object[0]);
            this.store.execute("CREATE INDEX apps_by_title ON apps(title)", new Object[0]);
            this.store.execute("CREATE INDEX apps_by_url ON apps(url)", new Object[0]);
        }
        Database settingDb = DatabaseProvider.settingStore();
        DefaultSettingsDao defaultSettingsDao = new DefaultSettingsDao(settingDb);
        // Seeding is keyed on the current user and the Apps setting, so each user gets the three
        // defaults only once.
        if (!defaultSettingsDao.hasDefaultSettings(UserSession.getInstance().currentUserId, "Apps")) {
            Object params[] = new Object[10];
            Date now = new Date();
            Date date = new Date();
            HashMap userInfo = new HashMap();
            // The uuid comes from the URL through Md5Util.md5 rather than at random. The primary
            // key only needs it to be unique per user.
            params[0] = app.web.Md5Util.md5((String) "https://main.m.taobao.com/");
            params[1] = UserSession.getInstance().currentUserId;
            // Both timestamps are epoch milliseconds taken moments apart and stored in DOUBLE
            // columns; fromMap rebuilds Dates from them.
            params[2] = new Long(now.getTime());
            params[3] = new Long(date.getTime());
            params[4] = "淘宝";
            params[5] = "https://main.m.taobao.com/";
            params[6] = "file:///android_asset/icon/icon-taobao.png";
            // An empty map serializes as an empty JSON object, so fromMap later gets an empty user
            // info map instead of null.
            params[7] = BaseDao.gson.toJson(userInfo);
            // All three seeds are marked as defaults, with positions 1, 2 and 3 in insertion
            // order.
            params[8] = new Integer(1);
            params[9] = new Integer(1);
            this.store.execute(
                    "INSERT INTO apps(uuid,user_id,create_time,update_time,title,url,icon_url,user_info_json,is_default,pos) values (?,?,?,?,?,?,?,?,?,?);",
                    params);
            Object[] params2 = new Object[10];
            Date now2 = new Date();
            Date date2 = new Date();
            HashMap userInfo2 = new HashMap();
            params2[0] = app.web.Md5Util.md5((String) "https://m.weibo.cn/");
            params2[1] = UserSession.getInstance().currentUserId;
            params2[2] = new Long(now2.getTime());
            params2[3] = new Long(date2.getTime());
            params2[4] = "微博";
            params2[5] = "https://m.weibo.cn/";
            params2[6] = "file:///android_asset/icon/icon-weibo.png";
            params2[7] = BaseDao.gson.toJson(userInfo2);
            params2[8] = new Integer(1);
            params2[9] = new Integer(2);
            this.store.execute(
                    "INSERT INTO apps(uuid,user_id,create_time,update_time,title,url,icon_url,user_info_json,is_default,pos) values (?,?,?,?,?,?,?,?,?,?);",
                    params2);
            Object[] params3 = new Object[10];
            Date now3 = new Date();
            Date date3 = new Date();
            HashMap userInfo3 = new HashMap();
            params3[0] = app.web.Md5Util.md5((String) "https://m.toutiao.com/");
            params3[1] = UserSession.getInstance().currentUserId;
            params3[2] = new Long(now3.getTime());
            params3[3] = new Long(date3.getTime());
            params3[4] = "头条";
            params3[5] = "https://m.toutiao.com/";
            params3[6] = "file:///android_asset/icon/icon-toutiao.png";
            params3[7] = BaseDao.gson.toJson(userInfo3);
            params3[8] = new Integer(1);
            params3[9] = new Integer(3);
            this.store.execute(
                    "INSERT INTO apps(uuid,user_id,create_time,update_time,title,url,icon_url,user_info_json,is_default,pos) values (?,?,?,?,?,?,?,?,?,?);",
                    params3);
            // The flag is written only after all three inserts, so it records that seeding
            // finished for this user.
            defaultSettingsDao.insertDefaultSettings(UserSession.getInstance().currentUserId, "Apps");
        }
        // Only the settings database opened here is closed; this.store stays open for its owner.
        settingDb.close();
    }

    public final void insert(AppEntity app) {
        // Values follow the INSERT column list, not the table's declared column order. isDefault
        // is stored as 1 or 0, and both dates as epoch milliseconds.
        Object[] params =new Object[] { app.uuid, app.userId, new Long(app.createTime.getTime()),
            new Long(app.updateTime.getTime()), app.title, app.url, app.iconUrl,
            BaseDao.gson.toJson(app.userInfo), new Integer(app.isDefault ? 1 : 0),
            new Integer(app.position) };
        this.store.execute(
                "INSERT INTO apps(uuid,user_id,create_time,update_time,title,url,icon_url,user_info_json,is_default,pos) values (?,?,?,?,?,?,?,?,?,?);",
                params);
    }

    // The current user's apps in their order on the home page.
    public final ArrayList<AppEntity> loadApps() {
        ArrayList<Map> rows = this.store.query("SELECT * FROM apps WHERE user_id = ? ORDER BY pos;", UserSession.getInstance().currentUserId);
        ArrayList<AppEntity> apps = new ArrayList<>();
        for (Map row : rows) {
            apps.add(fromMap(row));
        }
        return apps;
    }

    public final int countByUser(String userId) {
        ArrayList list = this.store.query("SELECT count(1) as total FROM apps WHERE user_id = ?",
                new Object[] { userId });
        // The count query returns one row holding total; an empty result gives 0.
        if (list.size() > 0) {
            Map result = (Map) list.get(0);

            return c_2.e("total", result);
        }
        return 0;
    }

    public final AppEntity findByUuid(String userId, String uuid) {
        ArrayList<Map> results = this.store.query(
                "SELECT * FROM apps WHERE user_id = ? AND uuid = ?;", new Object[] { userId, uuid });
        Iterator iterator = results.iterator();
        // The primary key allows at most one row per user and uuid; null means none was found.
        if (iterator.hasNext()) {
            return fromMap((Map) iterator.next());
        }
        return null;
    }
    
    public static AppEntity fromMap(Map m) {
        AppEntity obj = new AppEntity();
        obj.uuid = ((String) m.get("uuid"));
        obj.userId = ((String) m.get("user_id"));
        obj.title = ((String) m.get("title"));
        obj.url = ((String) m.get("url"));
        obj.iconUrl = ((String) m.get("icon_url"));
        // Stored millisecond values are turned back into Date objects.
        Date date = new Date(c_2.g("create_time", m));
        obj.createTime = date;
        Date date2 = new Date(c_2.g("update_time", m));
        obj.updateTime = date2;
        // User info JSON is parsed with UserInfoMapType, so its values may be any JSON type rather
        // than only strings.
        obj.userInfo = (Map) BaseDao.gson.fromJson((String) m.get("user_info_json"),
                new UserInfoMapType().type);
        // Any is_default value other than 1 reads as false.
        obj.isDefault = c_2.e("is_default", m) == 1;
        obj.position = c_2.e("pos", m);
        return obj;
    }
}
