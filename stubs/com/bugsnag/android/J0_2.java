// Stand-in for the shrunk name of Bugsnag's Logger interface (error reporting SDK, not served here): e = error.
package com.bugsnag.android;

public interface J0_2 {
    void e(String message);

    /** w(message, error); used by app.startup.StartupTask. */
    default void a(String message, Throwable error) {
        android.util.Log.w("Bugsnag", message, error);
    }

    /** w(message) */
    default void b(String message) {
        android.util.Log.w("Bugsnag", message);
    }

    /** i(message) */
    default void c(String message) {
        android.util.Log.i("Bugsnag", message);
    }

    /** d(message) */
    default void d(String message) {
        android.util.Log.d("Bugsnag", message);
    }
}
