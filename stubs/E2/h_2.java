// Stand-in for the shrunk name of androidx.sqlite's FrameworkSQLiteOpenHelper (not served here): keeps what it is
// built from; the app's databases open through their own SQLiteOpenHelper.
package E2;

import android.content.Context;

import D2.d_2;

public class h_2 implements d_2 {
    public final Context context;
    public final String name;
    public final Object callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public h_2(Context context, String name, Object callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}
