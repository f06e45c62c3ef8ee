/*
 * SQLite wrapper shared by every DAO: one object per DatabaseProvider call, over the connection
 * its DbConfig keeps open for the whole process. SQL takes its values as parameters ('?'), bound
 * with their own types (null, whole numbers, decimals, booleans as 0/1, byte[] as blobs, dates as
 * epoch milliseconds, anything else as text). Query rows come back as maps from column name to
 * Integer (whole numbers in int range, Long beyond it), Double, String, byte[] or null.
 * close/commit/release end this wrapper's use of the connection (the connection itself stays open
 * for the other wrappers); a later call reopens it.
 */
package db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import app.storage.DbConfig;

import storage.ConnectionState;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Database {
    public final DbConfig helper;
    public SQLiteDatabase database;
    public final ConnectionState state;
    // The same state under the name the rule DAOs use.
    public final ConnectionState upgradeState;

    public Database(DbConfig helper) {
        this.helper = helper;
        this.database = helper.getWritableDatabase();
        this.state = helper.takeState();
        this.upgradeState = this.state;
    }

    // The open connection (opened again after close).
    public SQLiteDatabase open() {
        return db();
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = this.database;
        if (db == null || !db.isOpen()) {
            db = helper.getWritableDatabase();
            this.database = db;
        }
        return db;
    }

    // Runs a SELECT (or any statement giving rows) and returns every row as a column map
    // (a LinkedHashMap<String, Object>); T lets callers name the row type as they declare it.
    // A failed statement is logged and answers no rows: the callers read the rows, they catch nothing.
    public <T extends Map> ArrayList<T> query(String sql, Object... args) {
        try {
            return rows(sql, args);
        } catch (SQLException e) {
            Log.e("Database", "query failed: " + sql, e);
            return new ArrayList<>();
        }
    }

    private ArrayList rows(String sql, Object... args) {
        final Object[] params = args == null ? new Object[0] : args;
        ArrayList rows = new ArrayList();
        Cursor cursor = db().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bindAll(query, params);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
        try {
            int columns = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < columns; i++) {
                    row.put(cursor.getColumnName(i), valueAt(cursor, i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public <T extends Map> ArrayList<T> select(String sql, Object... args) {
        return query(sql, args);
    }

    // Runs one statement (DDL or DML) and returns the number of rows it changed; a failed statement
    // is logged and answers 0, as the callers (count checks, check-then-insert) expect.
    public int execute(String sql, Object... args) {
        try {
            return changes(sql, args);
        } catch (SQLException e) {
            Log.e("Database", "statement failed: " + sql, e);
            return 0;
        }
    }

    private int changes(String sql, Object... args) {
        SQLiteStatement statement = db().compileStatement(sql);
        try {
            bindAll(statement, args == null ? new Object[0] : args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public int executeUpdate(String sql, Object... args) {
        return execute(sql, args);
    }

    public int execSQL(String sql, Object... args) {
        return execute(sql, args);
    }

    public int execSql(String sql, Object... args) {
        return execute(sql, args);
    }

    // Runs one statement once per parameter row (each an Object[] or a List) in one transaction;
    // returns the total of changed rows. A failed row is logged and counts 0; the others go on.
    public int executeBatch(String sql, List batch) {
        SQLiteDatabase db;
        SQLiteStatement statement;
        try {
            db = db();
            statement = db.compileStatement(sql);
        } catch (SQLException e) {
            Log.e("Database", "batch failed: " + sql, e);
            return 0;
        }
        int changed = 0;
        db.beginTransaction();
        try {
            try {
                for (Object row : batch) {
                    Object[] params = row instanceof List ? ((List) row).toArray()
                            : row == null ? new Object[0] : (Object[]) row;
                    statement.clearBindings();
                    bindAll(statement, params);
                    try {
                        changed += statement.executeUpdateDelete();
                    } catch (SQLException e) {
                        Log.e("Database", "batch row failed: " + sql, e);
                    }
                }
            } finally {
                statement.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return changed;
    }

    // Ends this wrapper's use of the connection; the writes are already stored.
    public void commit() {
        close();
    }

    public void release() {
        close();
    }

    public void close() {
        this.database = null;
    }

    private static void bindAll(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            bind(program, i + 1, args[i]);
        }
    }

    private static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else if (value instanceof Double || value instanceof Float) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            program.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Date) {
            program.bindLong(index, ((Date) value).getTime());
        } else {
            program.bindString(index, value.toString());
        }
    }

    private static Object valueAt(Cursor cursor, int i) {
        switch (cursor.getType(i)) {
            case Cursor.FIELD_TYPE_NULL:
                return null;
            case Cursor.FIELD_TYPE_INTEGER:
                long value = cursor.getLong(i);
                return value == (int) value ? (Object) Integer.valueOf((int) value) : (Object) Long.valueOf(value);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(i);
            case Cursor.FIELD_TYPE_BLOB:
                return cursor.getBlob(i);
            default:
                return cursor.getString(i);
        }
    }
}
