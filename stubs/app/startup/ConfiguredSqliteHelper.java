// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper.OpenHelper (internal; androidx.sqlite is not on the
// class path): a plain SQLiteOpenHelper at version 1 that keeps its settings; schema work is the callback's.
package app.startup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.callback.OpenHelperRef;

public class ConfiguredSqliteHelper extends SQLiteOpenHelper {
    public final OpenHelperRef dbRef;
    public final Object callback;
    public final boolean allowDataLossOnRecovery;

    public ConfiguredSqliteHelper(Context context, String name, OpenHelperRef dbRef, Object callback,
            boolean allowDataLossOnRecovery) {
        super(context, name, null, 1);
        this.dbRef = dbRef;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        dbRef.db = db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dbRef.db = db;
    }
}
