// Stand-in for the shrunk name of androidx.sqlite's SupportSQLiteOpenHelper.Configuration.Builder (not served here):
// b = name, c = callback, d = useNoBackupDirectory, e = allowDataLossOnRecovery, a() = build().
package D2;

import android.content.Context;

public class a_2 {
    public final Context context;
    public String b;
    public Object c;
    public boolean d;
    public boolean e;

    public a_2(Context context) {
        this.context = context;
    }

    public b_2 a() {
        if (c == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        return new b_2(context, b, c, d, e);
    }
}
