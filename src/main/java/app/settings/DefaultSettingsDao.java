/*
 * Records which default-data sets have already been seeded for each user, as rows in
 * default_settings keyed by (type, user_id). Seeding code checks hasDefaultSettings, inserts its
 * defaults, then calls insertDefaultSettings so the next check returns true.
 */
package app.settings;

import java.util.ArrayList;

import android.support.v4.media.c_2;
import app.storage.BaseDao;
import db.Database;

public final class DefaultSettingsDao extends BaseDao {
    @Override
    public final void createTable() {
        Object[] noArgs = new Object[0];
        Database db = this.database;
        ArrayList tables = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='default_settings';", noArgs);
        if (tables.isEmpty()) {
            db.execute("CREATE TABLE default_settings (type varchar(64), user_id varchar(64), create_time DOUBLE, PRIMARY KEY (type, user_id));", new Object[0]);
        }
    }

    public DefaultSettingsDao(Database database) {
        super(database);
    }

    /**
     * A second insert for the same type and user breaks the primary key, so callers check
     * hasDefaultSettings first.
     */
    public final void insertDefaultSettings(String userId, String type) {
        this.database.execute("INSERT INTO default_settings(type, user_id, create_time) VALUES(?,?,?);", new Object[]{type, userId, c_2.h()});
    }

    public final boolean hasDefaultSettings(String userId, String type) {
        return !this.database.query("SELECT user_id FROM default_settings WHERE type= ? AND user_id = ?;", new Object[]{type, userId}).isEmpty();
    }
}
