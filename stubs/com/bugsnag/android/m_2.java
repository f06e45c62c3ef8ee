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

    /** CollectionUtils.containsNullElements(collection): true when any element is null. */
    public static boolean b(java.util.Collection<?> collection) {
        if (collection == null) {
            return false;
        }
        for (Object element : collection) {
            if (element == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * ManifestConfigLoader.load(metaData): a kind 21 configuration holder made from the manifest's
     * com.bugsnag.android.API_KEY (and RELEASE_STAGE / APP_VERSION when present).
     */
    public static app.callback.ComponentHolder j(android.os.Bundle metaData) {
        String apiKey = metaData != null ? metaData.getString("com.bugsnag.android.API_KEY", "") : "";
        app.callback.ComponentHolder holder = new app.callback.ComponentHolder(apiKey);
        if (metaData != null) {
            u_2 config = (u_2) holder.value;
            config.h = metaData.getString("com.bugsnag.android.RELEASE_STAGE", config.h);
            config.f = metaData.getString("com.bugsnag.android.APP_VERSION", config.f);
        }
        return holder;
    }

    /** Shrunk context extension getActivityManagerFrom(context): the ActivityManager, or null. */
    public static android.app.ActivityManager f(Context context) {
        try {
            return (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Converts one raw map entry (app.startup.StartupTask kind 5): a copy of it, or null when it is null. */
    public static java.util.Map<String, Object> d(java.util.Map<String, Object> map) {
        return map == null ? null : new java.util.LinkedHashMap<>(map);
    }
}
