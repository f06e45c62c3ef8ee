/*
 * Starts a service in the foreground with a type. If the system refuses with
 * ForegroundServiceStartNotAllowedException, it logs a warning under SystemForegroundService's tag
 * and does not rethrow.
 */
package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import V2.q_2;
import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundSafe {
    public static void startSafely(Service s, int id, Notification n, int t) {
        try {
            s.startForeground(id, n, t);
        } catch (ForegroundServiceStartNotAllowedException ex) {
            q_2 logger = q_2.d();
            String TAG = SystemForegroundService.f;
            if (logger.a <= 5)
                Log.w(TAG, "Unable to start foreground service", ex);
        }
    }
}
