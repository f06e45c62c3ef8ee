/*
 * Gives data-access objects a shared Database, opening its writable connection on first use and
 * then calling onReady.
 */
package app.storage;

import com.google.gson.Gson;

import db.Database;

public abstract class BaseDao {
    public static final Gson gson = new Gson();
    // Other names the DAOs use for gson and store.
    public static final Gson json = gson;
    public static final Gson jsonHelper = gson;
    public final Database store;
    public final Database db;
    public final Database database;

    public BaseDao(Database database) {
        this.store = database;
        this.db = database;
        this.database = database;
        if (database.database == null) {
            database.database = database.helper.getWritableDatabase();
        }
        // onReady runs inside this constructor, before any subclass field initializers.
        if (database.database != null) {
            onReady();
        }
    }

    // Called once the writable database is available; DAOs that create their tables under
    // another hook name get it called from here.
    public void onReady() {
        createTables();
        createTable();
        ensureSchema();
    }

    public void createTables() {
    }

    public void createTable() {
    }

    public void ensureSchema() {
    }

    // The same Gson under the name other callers use; d is Gson's fromJson(String, Type).
    public static final class JsonHelper {
        public static String toJson(Object src) {
            return gson.toJson(src);
        }

        public static <T> T d(String json, java.lang.reflect.Type type) {
            return gson.fromJson(json, type);
        }
    }
}
