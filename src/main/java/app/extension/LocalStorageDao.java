/*
 * Keeps one JSON-encoded map of entries for each extension and user in the storage_local2 table,
 * and creates that table if it is missing. getEntries parses the stored JSON back into a map, and
 * saveEntries overwrites it in place.
 */
package app.extension;

import android.support.v4.media.c_2;
import app.storage.BaseDao;
import db.Database;

import java.util.ArrayList;
import java.util.Map;

public final class LocalStorageDao extends BaseDao {

    public LocalStorageDao(Database db) {
        super(db);
    }

    @Override
    public void createTables() {
        // Creates the table only when sqlite_master lists no table with that name.
        if (database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='storage_local2';", new Object[0]).size() == 0) {
            database.execute("CREATE TABLE storage_local2 (" +
                    "uuid varchar(64),  " +
                    "user_id varchar(64), " +
                    "entries_json TEXT, " +
                    "create_time DOUBLE, " +
                    "update_time DOUBLE, " +
                    "PRIMARY KEY (uuid,user_id)" +
                    ");", new Object[0]);
        }
    }

    /**
     * Binds uuid before userId to match the WHERE clause. It returns null when the pair has no
     * row, which is distinct from an empty map stored for it.
     */
    public Map getEntries(String userId, String uuid) {
        ArrayList records = database.query("SELECT * FROM storage_local2 WHERE uuid = ? AND user_id = ?", new Object[]{uuid, userId});

        if (records.size() > 0 ) {
            Map map = (Map)records.get(0);

            String entries_json = (String)map.get("entries_json");

            Map entries = (Map) BaseDao.json.fromJson(entries_json, new LocalEntriesType().type);

            return entries;
        }

        return null;
    }

    /**
     * The row for this uuid and user must already exist, because UPDATE changes no rows otherwise
     * and nothing is inserted here. The whole map replaces the old JSON, so any key left out of it
     * is dropped.
     */
    public void saveEntries(String userId, String uuid, Map entries) {
        database.execute("UPDATE storage_local2 SET entries_json = ?, update_time = ? WHERE uuid = ? AND user_id = ?", new Object[]{BaseDao.json.toJson(entries), c_2.h(), uuid, userId});
    }
}
