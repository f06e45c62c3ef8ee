// Stand-in for Glide's GlideExecutor.UncaughtThrowableStrategy under the humanized name app.threading.NamedThreadFactory
// uses: DEFAULT is Glide's LOG strategy (logs the throwable and carries on).
package app.threading;

import android.util.Log;

public class ConnectCallback {
    public static final ConnectCallback DEFAULT = new ConnectCallback();

    /** handle(t) */
    public void handle(Throwable t) {
        if (t != null && Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t);
        }
    }
}
