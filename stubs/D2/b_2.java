// Stand-in for the shrunk name of androidx.sqlite's SupportSQLiteOpenHelper.Configuration (not served here): a =
// useNoBackupDirectory, b = allowDataLossOnRecovery, c = context, d = name, e = callback.
package D2;

public class b_2 {
    public boolean a;
    public boolean b;
    public Object c;
    public Object d;
    public Object e;

    public b_2(Object context, Object name, Object callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.c = context;
        this.d = name;
        this.e = callback;
        this.a = useNoBackupDirectory;
        this.b = allowDataLossOnRecovery;
    }
}
