/*
 * Calls the typed three-argument startForeground; ForegroundRunnable uses it on API 29 and 30.
 */
package app.foreground;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundLegacy {
    public static void start(Service s, int id, Notification n, int t) {
        s.startForeground(id, n, t);
    }
}
