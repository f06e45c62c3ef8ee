/*
 * Gives data-access objects a shared Database, opening its writable connection on first use and
 * then calling onReady.
 */
package app.storage;

import com.google.gson.i;

import db.Database;

public abstract class BaseDao {
    public static final i gson = new i();
    public final Database store;

    public BaseDao(Database database) {
        this.store = database;
        if (database.database == null) {
            database.database = ((DatabaseHelper) database.helper).getWritableDatabase();
        }
        // onReady runs inside this constructor, before any subclass field initializers.
        if (database.database != null) {
            onReady();
        }
    }

    // Called once the writable database is available.
    public abstract void onReady();
}
