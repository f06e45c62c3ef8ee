// Stand-in for a shrunk helper of Bugsnag's: the ActivityManager of a context, or null.
package u8;

import android.app.ActivityManager;
import android.content.Context;

public final class d_2 {
    public static ActivityManager k(Context context) {
        try {
            return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
