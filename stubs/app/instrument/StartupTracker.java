// Stand-in for Bugsnag Performance's AppStartTracker (not served): the span tracker it shares and the token the
// app-start spans are kept under.
package app.instrument;

import common.BookmarkAdapterHolder;

public class StartupTracker {
    /** The token app-start spans are tracked under. */
    public static final Object startupKey = new Object();

    /** The span tracker (common.BookmarkAdapterHolder in its span-table role). */
    public BookmarkAdapterHolder tracker;

    /** Whether app-start tracking is on. */
    public boolean enabled;
    /** The main-thread handler that times the app start. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The launch type of the current start ("Cold", "Warm" or "Hot"). */
    public String launchType = "Cold";

    public void setLaunchType(String type) {
        this.launchType = type;
    }
}
