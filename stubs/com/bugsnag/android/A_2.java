// Stand-in for the shrunk name of Bugsnag's built-in loggers (not served here): b = the debug logger that writes to
// android.util.Log, c = the no-op logger used in production.
package com.bugsnag.android;

import android.util.Log;

public final class A_2 implements J0_2 {
    public static final A_2 b = new A_2(true);
    public static final A_2 c = new A_2(false);

    private final boolean enabled;

    private A_2(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void e(String message) {
        if (enabled) {
            Log.e("Bugsnag", message);
        }
    }
}
