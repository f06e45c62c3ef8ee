/*
 * Stores each user's extension records in an extensions table keyed by uuid and user id, creates
 * the table and its indexes on first use, and seeds one built-in row per user. Every read turns a
 * result row, which is a column-name map, into an Extension through fromMap, so lookup and listing
 * share one column mapping. createTables must run before the other methods, because they assume
 * the table exists.
 */
package app.extension;

import account.user.UserSession;
import android.support.v4.media.c_2;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import app.settings.DefaultSettingsDao;
import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExtensionDao extends BaseDao {

    public ExtensionDao(Database db) {
        super(db);
    }

    @Override
    public void createTables() {
        // Checks sqlite_master so the table and its indexes are built only when extensions is
        // absent; on an existing database the method goes straight to the seeding check.
        if (database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='extensions';", new Object[0]).size() == 0) {
            database.execute("CREATE TABLE extensions (" +
                "uuid varchar(64), " +
                "user_id varchar(64), " +
                "icon TEXT, " +
                "name TEXT, " +
                "name_cn TEXT, " +
                "desc TEXT, " +
                "desc_cn TEXT, " +
                "url TEXT, " +
                "version varchar(32), " +
                "status INTEGER, " +
                "is_default INTEGER, " +
                "file_path TEXT, " +
                "user_info_json TEXT, " +
                "pos INTEGER, " +
                "create_time DOUBLE, " +
                "update_time DOUBLE, " +
                "has_new_version INTEGER, " +
                "active INTEGER, " +
                "author TEXT, " +
                "PRIMARY KEY (uuid,user_id)" +
                ");", new Object[0]);

            database.execute("CREATE INDEX name_cn ON extensions(name_cn)", new Object[0]);
            database.execute("CREATE INDEX desc ON extensions(desc)", new Object[0]);
            database.execute("CREATE INDEX desc_cn ON extensions(desc_cn)", new Object[0]);
        }

        // A separate settings database records which users already have the built-in row; this
        // handle is opened here and closed at the end of the method.
        Database db = DatabaseProvider.settingStore();
        DefaultSettingsDao defaultSettingsDao = new DefaultSettingsDao(db);

        // the built-in extension row is inserted only once per user
        if (!defaultSettingsDao.hasDefaultSettings(UserSession.getInstance().currentUserId, "Extensions")) {
            new Date().getTime();
            String userId = UserSession.getInstance().currentUserId;
            new Date();
            new Date();

            Map userInfo = new HashMap();
            Long createTime = c_2.h();
            Long updateTime = c_2.h();
            // Inserts the built-in row with status, is_default and active set to 1, pos and
            // has_new_version set to 0, and an empty user-info map serialized as JSON; the author
            // column is left unset.
            database.execute("INSERT INTO extensions (uuid, user_id, name, name_cn, desc, desc_cn, status, url, version, icon, is_default, file_path, user_info_json, pos, create_time, update_time, has_new_version, active) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?);", new Object[]{
                "hpbebebpjajeiadiakgckpahmhkbkpoa",
                UserSession.getInstance().currentUserId,
                "Stay for Android",
                "Stay安卓版",
                "Optimized for mobile, Support Userscripts, Bookmarks Sync, Tag Ads, Dark Mode…",
                "专为移动端优化，支持用户脚本，书签同步，标记广告，网页暗黑…",
                1,
                "",
                "2.9.12",
                "file:///android_asset/icon/icon-stay.png",
                1,
                "file:///android_asset/extensions/stay",
                BaseDao.json.toJson(userInfo),
                0,
                createTime,
                updateTime,
                0,
                1
            });

            // The marker is written only after the insert, so if the insert throws, the user is
            // not flagged and the seed is tried again on the next call.
            defaultSettingsDao.insertDefaultSettings(UserSession.getInstance().currentUserId, "Extensions");
        }

        db.close();
    }

    /**
     * Returns the row that matches both the user and the uuid, or null when there is none; the
     * composite primary key allows at most one match.
     */
    public Extension getExtension(String userId, String uuid) {
        ArrayList records = database.query("SELECT * FROM extensions WHERE user_id = ? AND uuid = ?;", new Object[]{userId, uuid});

        if (!records.isEmpty() ) {
            Map map = (Map) records.get(0);

            return fromMap(map);
        }

        return null;
    }

    /**
     * Counts every row for the user, whether active or not, and falls back to 0 if the query
     * returns no rows.
     */
    public int countExtensions(String userId) {
        ArrayList records = database.query("SELECT count(1) as total FROM extensions WHERE user_id = ?", new Object[]{userId});

        if (records.size() > 0) {
            Map map = (Map) records.get(0);
            int total = c_2.e("total", map);
            return total;
        }

        return 0;
    }

    /**
     * Returns all of the user's extensions in ascending pos order, or an empty list when the user
     * has none.
     */
    public List listExtensions(String userId) {
        ArrayList records = database.query("SELECT * FROM extensions WHERE user_id = ? order by pos;", new Object[]{userId});
        ArrayList exts = new ArrayList();

        for (Object obj : records) {
            Map map = (Map) obj;
            Extension ext = fromMap(map);
            exts.add(ext);
        }

        return exts;
    }

    /**
     * Works like listExtensions but keeps only rows whose active column equals 1.
     */
    public List listActiveExtensions(String userId) {
        ArrayList records = database.query("SELECT * FROM extensions WHERE user_id = ? AND active = 1 order by pos;", new Object[]{userId});
        ArrayList exts = new ArrayList();

        for (final Object obj : records) {
            final Map map = (Map) obj;
            final Extension ext = fromMap(map);
            exts.add(ext);
        }

        return exts;
    }

    /**
     * Text columns are copied as they are, and the integer flags become true only when they equal
     * exactly 1, so a stored 2 reads as false. user_info_json is parsed into a map, and
     * update_time is wrapped in a Date. Fields with no column, such as pinned and installed, keep
     * their constructor or Java defaults.
     */
    public static Extension fromMap(final Map map) {
        Extension ext = new Extension();
        ext.uuid = (String) map.get("uuid");
        ext.userId = (String) map.get("user_id");
        ext.name = (String) map.get("name");
        ext.nameCn = (String) map.get("name_cn");
        ext.description = (String) map.get("desc");
        ext.descriptionCn = (String) map.get("desc_cn");
        ext.url = (String) map.get("url");
        ext.active = c_2.e("active", map) == 1;
        ext.version = (String) map.get("version");
        ext.icon = (String) map.get("icon");
        ext.isDefault = c_2.e("is_default", map) == 1;
        ext.filePath = (String) map.get("file_path");
        ext.userInfo = (Map) BaseDao.json.fromJson((String) map.get("user_info_json"), new ExtensionUserInfoType().type);
        new Date(c_2.g("create_time", map));
        ext.updateTime = new Date(c_2.g("update_time", map));

        c_2.e("pos", map);
        ext.hasNewVersion = c_2.e("has_new_version", map) == 1;

        return ext;
    }
}
