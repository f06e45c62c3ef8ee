// Stand-in for Bugsnag's shrunk ContextExtensions (not served): activityManager = the ActivityManager service or null.
package system;

import android.app.ActivityManager;
import android.content.Context;

public final class SystemServices {
    private SystemServices() {
    }

    public static ActivityManager activityManager(Context context) {
        try {
            Object service = context.getSystemService("activity");
            return service instanceof ActivityManager ? (ActivityManager) service : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
