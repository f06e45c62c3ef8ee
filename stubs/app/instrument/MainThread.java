// Stand-in for Bugsnag Performance's main-thread holder (not served): looper = the main Looper.
package app.instrument;

import android.os.Looper;

public final class MainThread {
    public static final Looper looper = Looper.getMainLooper();

    private MainThread() {
    }
}
