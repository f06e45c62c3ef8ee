/*
 * Stores per-user directory rows in the directories table, keyed by uuid and user_id together.
 * createTables builds the table when sqlite_master lacks it. Once per current user, as tracked in
 * the settings store, it also inserts a "Default" directory and creates that directory's folder
 * under the app files dir. The query methods turn rows into DirectoryRecord objects through
 * fromMap, and getNextPosition supplies the default row's position.
 */
package app.download;

import com.zennodor.stay.MyApp;

import db.Database;

import android.support.v4.media.CursorUtil;

import app.settings.DefaultSettingsDao;

import app.web.ViewUtils;

import account.user.UserSession;

import app.type.TypeToken;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DirectoryDao extends BaseDao {

    public DirectoryDao(Database db) {
        super(db);
    }

    @Override
    public final void createTables() {
        Integer zero = 0;
        Object[] noArgs = new Object[0];
        // An empty result from sqlite_master means the table is missing, so the CREATE runs only
        // while the table does not exist yet.
        if (db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='directories';", noArgs).size() == 0) {
            db.execute("CREATE TABLE directories (uuid varchar(64), user_id varchar(64), title TEXT, desc TEXT, icon TEXT, color varchar(16), protected_type INTEGER, password TEXT, position INTEGER,  type INTEGER, user_info_json TEXT, path TEXT, last_selected INTEGER, PRIMARY KEY (uuid, user_id));",
                    new Object[0]);
        }
        // 如果不存在，创建默认目录、插入默认记录并标记完成
        Database settingsDb = DatabaseProvider.settingStore();
        DefaultSettingsDao defaultSettingsDao = new DefaultSettingsDao(settingsDb);
        // The "Folders" flag in the settings store stops the default directory from being inserted
        // again for the same user on later calls.
        if (!defaultSettingsDao.hasDefaultSettings(UserSession.getInstance().currentUserId, "Folders")) {
            Object[] args = new Object[13];
            String uuid = UUID.randomUUID().toString().toUpperCase();
            HashMap userInfo = new HashMap<>();
            String userId = UserSession.getInstance().currentUserId;
            // getNextPosition returns the highest position or -1, so a user with no rows gets
            // position 0 for the default directory.
            int position = getNextPosition(userId) + 1;
            // The folder name is the uuid that is also written to the uuid and path columns. Type
            // 1 here reads back as type 2, and for type 2 DirectoryRecord.resolvePath builds this
            // same folder path.
            new File(MyApp.instance.getFilesDir().getAbsolutePath() + "/folder/" + uuid).mkdirs();
            Integer positionValue = position;
            Integer typeValue = 1;
            String userInfoJson = gson.toJson(userInfo);
            args[0] = uuid;
            args[1] = userId;
            args[2] = "Default";
            args[3] = "";
            args[4] = "";
            args[5] = "";
            args[6] = zero;
            args[7] = "";
            args[8] = positionValue;
            args[9] = typeValue;
            args[10] = userInfoJson;
            args[11] = uuid;
            args[12] = zero;
            db.execute("INSERT INTO directories (uuid, user_id, title, desc, icon, color, protected_type, password, position, type, user_info_json, path, last_selected) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);",
                    args);
            // The flag is recorded only after the insert, so if the insert throws, the flag stays
            // unset for the next call.
            defaultSettingsDao.insertDefaultSettings(UserSession.getInstance().currentUserId, "Folders");
        }
        settingsDb.close();

    }

    /**
     * Returns the first matching row, or null when none matches; because (uuid, user_id) is the
     * primary key, at most one row can match.
     */
    public final DirectoryRecord findByUserAndUuid(String userId, String uuid) {

        String sql = "SELECT * FROM directories WHERE user_id = ? AND uuid = ?;";
        ArrayList<Map<String, Object>> rows = db.query(sql, new Object[]{userId, uuid});
        for (Map<String, Object> row : rows) {
            return fromMap(row);
        }
        return null;
    }

    /**
     * Rows come back sorted by ascending position and keep that order; a user with no rows gives
     * an empty list.
     */
    public final List<DirectoryRecord> listByUser(String userId) {

        String sql = "SELECT * FROM directories WHERE user_id = ? ORDER BY position;";
        ArrayList<Map<String, Object>> rows = db.query(sql, new Object[]{userId});
        ArrayList<DirectoryRecord> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            list.add(fromMap(row));
        }
        return list;
    }

    /**
     * Returns the largest position stored for the user, or -1 when the user has no rows; callers
     * add one themselves.
     */
    public final int getNextPosition(String userId) {
        String sql = "SELECT position FROM directories WHERE user_id = ? ORDER BY position desc LIMIT 1;";
        ArrayList<Map<String, Object>> rows = db.query(sql, new Object[]{userId});
        if (rows.size() > 0) {
            return CursorUtil.getInt("position", rows.get(0));
        }
        return -1;
    }
    
    /**
     * Builds a DirectoryRecord from a row map keyed by column name. The stored type is remapped: 1
     * becomes 2, 2 becomes 3, and anything else, 0 included, becomes 1.
     */
    public static DirectoryRecord fromMap(Map map) {
        DirectoryRecord info = new DirectoryRecord();
        info.uuid = UUID.randomUUID().toString().toUpperCase();
        info.title = "";
        new HashMap<>();
        info.uuid = (String) map.get("uuid");
        info.userId = (String) map.get("user_id");
        info.title = (String) map.get("title");
        String desc = (String) map.get("desc");
        String icon = (String) map.get("icon");
        String color = (String) map.get("color");
        int typeValue = CursorUtil.getInt("type", map);
        switch (typeValue) {
            case 1:
                info.type = 2;
                break;
            case 2:
                info.type = 3;
                break;
            default:
                info.type = 1;
                break;
        }
        info.path = (String) map.get("path");
        int protectedType = ViewUtils.toNumber(map.get("protected_type")).intValue();
        String password = (String) map.get("password");
        info.position = CursorUtil.getInt("position", map);
        // Only a stored value of exactly 1 counts as selected.
        info.lastSelected = CursorUtil.getInt("last_selected", map) == 1;
        String userInfoJson = (String) map.get("user_info_json");
        TypeToken<Map<String, Object>> typeToken = new DirectoryInfoTypeToken();
        // user_info_json is decoded by the shared Gson instance into a Map using
        // DirectoryInfoTypeToken's type.
        info.userInfo = (Map) BaseDao.gson.fromJson(userInfoJson, typeToken.type);
        return info;
    }
}
