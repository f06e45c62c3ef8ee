// Stand-in for the shrunk name of com.bugsnag.android.Bugsnag (error reporting SDK, not served here):
// n = start, l = notify. Nothing is sent anywhere; reports are kept in memory and written to the log.
package com.bugsnag.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class m_2 {
    private static final String TAG = "Bugsnag";
    private static final List<Throwable> REPORTS = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean started;

    private m_2() {
    }

    /** Bugsnag.start(context): marks the local recorder as started. */
    public static void n(Context context) {
        started = true;
        Log.i(TAG, "Bugsnag stand-in started (reports are recorded locally)");
    }

    /** Bugsnag.notify(throwable): keeps the report and logs it. */
    public static void l(Throwable exception) {
        REPORTS.add(exception);
        Log.w(TAG, "notify" + (started ? "" : " (before start)") + ": " + exception, exception);
    }

    /** The reports recorded so far, oldest first. */
    public static List<Throwable> getReports() {
        synchronized (REPORTS) {
            return new ArrayList<>(REPORTS);
        }
    }
}
