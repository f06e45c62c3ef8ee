// Stand-in for WorkManager's generated Room database (work-runtime is not on the class path): a plain SQLite
// database holding the Preference table. Shrunk Room names: b = assertNotMainThread, c = beginTransaction,
// m = query, o = setTransactionSuccessful, j = endTransaction.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class WorkDatabase_Impl {
    public final SQLiteDatabase db;

    public WorkDatabase_Impl() {
        this(SQLiteDatabase.create(null));
    }

    public WorkDatabase_Impl(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
    }

    /** assertNotMainThread(): nothing to check here. */
    public void b() {
    }

    /** beginTransaction() */
    public void c() {
        db.beginTransaction();
    }

    /** query(query, cancellationSignal) */
    public Cursor m(y2.m_2 query, Object cancellationSignal) {
        return db.rawQuery(query.sql, query.args());
    }

    /** setTransactionSuccessful() */
    public void o() {
        db.setTransactionSuccessful();
    }

    /** endTransaction() */
    public void j() {
        db.endTransaction();
    }
}
