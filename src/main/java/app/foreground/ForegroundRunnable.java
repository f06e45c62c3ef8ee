/*
 * Moves a SystemForegroundService into the foreground with the given notification, choosing the
 * startForeground call by API level.
 */
package app.foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundRunnable implements Runnable {
    public final SystemForegroundService s;
    public final int id;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundRunnable(SystemForegroundService s, int id, Notification notification, int foregroundServiceType) {
        this.s = s;
        this.id = id;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        int sdkInt = Build.VERSION.SDK_INT;
        int t = this.foregroundServiceType;
        Notification notification = this.notification;
        int id = this.id;
        SystemForegroundService s = this.s;
        // API 31 and up goes through ForegroundSafe to absorb
        // ForegroundServiceStartNotAllowedException, added in that level. API 29–30 pass the type.
        // Below 29 the type is dropped because only the two-argument overload exists.
        if (sdkInt >= 31) {
            ForegroundSafe.startSafely(s, id, notification, t);
        } else if (sdkInt >= 29) {
            ForegroundLegacy.start(s, id, notification, t);
        } else {
            s.startForeground(id, notification);
        }
    }
}
