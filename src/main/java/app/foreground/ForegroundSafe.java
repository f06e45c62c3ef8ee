package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.Logger;
import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundSafe {
    public static void startSafely(Service s, int id, Notification n, int t) {
        try {
            s.startForeground(id, n, t);
        } catch (ForegroundServiceStartNotAllowedException ex) {
            Logger logger = Logger.get();
            String TAG = SystemForegroundService.f;
            if (logger.a <= 5)
                Log.w(TAG, "Unable to start foreground service", ex);
        }
    }
}
