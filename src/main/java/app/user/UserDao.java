/*
 * Stores user records in a SQLite users table keyed by uuid, and turns rows back into UserRecord
 * objects. The table must exist before inserts or updates, and createTable creates it only when
 * sqlite_master has no users entry. Both map fields are stored as JSON text through the shared
 * Gson and are read back with the map type tokens. Before writing, insertUser and updateUser add a
 * __ts parameter, set to the current milliseconds, to a non-blank head image address that does not
 * already contain __ts.
 */
package app.user;

import com.google.gson.Gson;

import account.user.UserRecord;

import app.web.ViewUtils;

import android.support.v4.media.c_2;

import db.Database;

import java.util.Map;

import app.storage.BaseDao;

public final class UserDao extends BaseDao {
    /**
     * Builds a record from a row map keyed by column name. create_time and update_time are not
     * read, so those fields stay as a new UserRecord has them.
     */
    public static UserRecord fromMap(Map<String, ?> map) {
        UserRecord userRecord = new UserRecord();
        userRecord.uuid = (String) map.get("uuid");
        userRecord.nick = (String) map.get("nick");
        userRecord.mail = (String) map.get("mail");
        Gson gson = BaseDao.gson;
        // A null or missing JSON column gives a null map, because Gson returns null for null
        // input.
        userRecord.syncTokens = (Map) gson.fromJson((String) map.get("sync_info_json"), new LongMapTypeToken().b);
        userRecord.deviceInfo = (Map) gson.fromJson((String) map.get("device_info_json"), new StringMapTypeToken().b);
        // active is stored as 1 or 0, and any value other than 1 reads as false.
        userRecord.active = c_2.e("active", map) == 1;
        userRecord.proType = (String) map.get("pro_type");
        userRecord.userType = (String) map.get("type");
        userRecord.headImage = (String) map.get("head_image");
        return userRecord;
    }

    @Override // z4.BaseDao
    public final void createTable() {
        // Repeated calls leave an existing table and its rows alone, even if its columns differ
        // from this layout.
        if (this.database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='users';", new Object[0]).size() == 0) {
            this.database.execute("CREATE TABLE users (uuid varchar(64), nick TEXT, mail TEXT, sync_info_json TEXT, create_time DOUBLE, update_time DOUBLE, active INTEGER, device_info_json TEXT, pro_type TEXT, type TEXT,head_image TEXT, PRIMARY KEY(uuid));", new Object[0]);
        }
    }

    /**
     * headImage, createdAt, updatedAt and active must be non-null, or this throws
     * NullPointerException.
     */
    public final void insertUser(UserRecord rec) {
        String head_image;
        // Add a timestamp parameter to non-blank image addresses that lack one
        int length = rec.headImage.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                head_image = rec.headImage;
                break;
            }
            int codePointAt = rec.headImage.codePointAt(i);
            if (Character.isWhitespace(codePointAt)) {
                i += Character.charCount(codePointAt);
            } else if (!rec.headImage.contains("__ts")) {
                StringBuilder sb = new StringBuilder();
                sb.append("__ts=");
                sb.append(System.currentTimeMillis());

                head_image = ViewUtils.appendQuery(rec.headImage, sb.toString());
                break;
            } else {
                head_image = rec.headImage;
                break;
            }
        }

        Gson gson = BaseDao.gson;
        // Times are written as epoch milliseconds. An existing uuid breaks the primary key, and
        // the insert fails.
        this.database.execute("INSERT INTO users(uuid,nick,mail,sync_info_json,create_time,update_time,active,device_info_json,pro_type,type,head_image) values (?,?,?,?,?,?,?,?,?,?,?);", new Object[]{rec.uuid, rec.nick, rec.mail, gson.toJson(rec.syncTokens), Long.valueOf(rec.createdAt.getTime()), Long.valueOf(rec.updatedAt.getTime()), Integer.valueOf(rec.active.booleanValue() ? 1 : 0), gson.toJson(rec.deviceInfo), rec.proType, rec.userType, head_image});
    }

    /**
     * Unlike insertUser, this keeps the stored create_time and type, and it sets update_time from
     * the current clock, not from rec.updatedAt.
     */
    public final void updateUser(UserRecord rec) {
        String head_image;
        // Add a timestamp parameter to non-blank image addresses that lack one
        int length = rec.headImage.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                head_image = rec.headImage;
                break;
            }
            int codePointAt = rec.headImage.codePointAt(i);
            if (Character.isWhitespace(codePointAt)) {
                i += Character.charCount(codePointAt);
            } else if (!rec.headImage.contains("__ts")) {
                StringBuilder sb = new StringBuilder();
                sb.append("__ts=");
                sb.append(System.currentTimeMillis());

                head_image = ViewUtils.appendQuery(rec.headImage, sb.toString());
                break;
            } else {
                head_image = rec.headImage;
                break;
            }
        }

        Gson gson = BaseDao.gson;
        // Rows are matched on uuid, and if no row matches, nothing is changed.
        this.database.execute("UPDATE users SET nick=?,mail=?,sync_info_json=?,update_time=?,active=?,device_info_json=?,pro_type=?,head_image=? WHERE uuid=?", new Object[]{rec.nick, rec.mail, gson.toJson(rec.syncTokens), Long.valueOf(System.currentTimeMillis()), Integer.valueOf(rec.active.booleanValue() ? 1 : 0), gson.toJson(rec.deviceInfo), rec.proType, head_image, rec.uuid});
    }

    public UserDao(Database database) {
        super(database);
    }
}
