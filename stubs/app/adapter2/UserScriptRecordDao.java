// Stand-in for Room's generated PreferenceDao_Impl insertion adapter of WorkManager (the shrunk code calls it
// UserScriptRecordDao; kind 1 = the Preference table): q = insert.
package app.adapter2;

import androidx.work.impl.WorkDatabase_Impl;

public class UserScriptRecordDao {
    public final WorkDatabase_Impl database;
    public final int kind;

    public UserScriptRecordDao(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    /** insert(entity) */
    public void q(Object entity) {
        if (entity instanceof W2.d_2) {
            W2.d_2 preference = (W2.d_2) entity;
            database.db.execSQL("INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)",
                    new Object[] {preference.a, preference.b});
        }
    }
}
