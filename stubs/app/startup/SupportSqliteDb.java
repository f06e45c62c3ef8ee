// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (app.startup.SupportSqliteDb; androidx.sqlite is not on the
// class path): hands the called members on to a platform SQLiteDatabase (execute = execSQL).
package app.startup;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SupportSqliteDb {
    public final SQLiteDatabase database;

    public SupportSqliteDb(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor query(String sql) {
        return database.rawQuery(sql, null);
    }

    public void execute(String sql) {
        database.execSQL(sql);
    }
}
