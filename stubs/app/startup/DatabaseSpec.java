// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper settings (internal; androidx.sqlite is not on the class
// path): what app.startup.StartupTask kind 0 builds its open helper from.
package app.startup;

import android.content.Context;

public class DatabaseSpec {
    public Context context;
    public String name;
    public Object callback;
    public boolean useNoBackupDirectory;
    public boolean allowDataLossOnRecovery;
    public boolean writeAheadLoggingEnabled;
}
