// Stand-in for com.bugsnag.android.AnrPlugin (Bugsnag is not served here): a = its load runnable; no ANR
// detection is installed by the stand-in.
package com.bugsnag.android;

public class AnrPlugin {
    public boolean loaded;

    public static void a(AnrPlugin plugin) {
        plugin.loaded = true;
    }
}
