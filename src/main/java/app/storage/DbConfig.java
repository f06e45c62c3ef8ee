/*
 * Open-helper config of one database file. DatabaseProvider fills one static slot per database
 * (name and version set once under this class's lock) and wraps it in a new Database on every
 * call; the connection itself is opened once per file and shared by all those wrappers. Tables
 * are created by the DAOs themselves, so onCreate has nothing to do; an upgrade is recorded and
 * reported to the DAOs through the next wrapper's ConnectionState.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennodor.stay.MyApp;

import storage.ConnectionState;

public class DbConfig {
    public static DbConfig userDbConfig;
    public static DbConfig userScriptDbConfig;
    public static DbConfig browserDbConfig;
    public static DbConfig codeDbConfig;
    public static DbConfig downloadDbConfig;
    public static DbConfig filterDbConfig;
    public static DbConfig homeDbConfig;
    public static DbConfig ruleFixedDbConfig;
    public static DbConfig ruleTagDbConfig;
    public static DbConfig settingDbConfig;
    public static DbConfig tabDbConfig;

    public String name;
    public int version;

    private SQLiteOpenHelper openHelper;
    // Version the file had before an upgrade, or -1; handed to the next Database opened on it.
    private int upgradedFrom = -1;

    public synchronized SQLiteDatabase getWritableDatabase() {
        return openHelper().getWritableDatabase();
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        return openHelper().getReadableDatabase();
    }

    // Reports a pending upgrade once (then clears it); a file that was not upgraded reports none.
    public synchronized ConnectionState takeState() {
        int from = upgradedFrom;
        upgradedFrom = -1;
        return new ConnectionState(from >= 0, from);
    }

    private SQLiteOpenHelper openHelper() {
        if (openHelper == null) {
            Context context = MyApp.instance;
            openHelper = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    upgradedFrom = oldVersion;
                }

                @Override
                public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return openHelper;
    }
}
