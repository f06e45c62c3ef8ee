// Stand-in for Room's generated SharedSQLiteStatement of a WorkManager DAO (common.WorkStatement; work-runtime is not
// on the class path): kept with its database and kind; no role of the app runs it.
package common;

import androidx.work.impl.WorkDatabase_Impl;

public final class WorkStatement {
    public final WorkDatabase_Impl database;
    public final int kind;

    public WorkStatement(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
