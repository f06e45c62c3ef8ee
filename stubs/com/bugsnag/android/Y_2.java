// Stand-in for the shrunk name of Bugsnag's ErrorTypes (not served here): anrs, ndkCrashes, unhandledExceptions,
// unhandledRejections.
package com.bugsnag.android;

public class Y_2 {
    public boolean a;
    public boolean b;
    public boolean c;
    public boolean d;

    public Y_2(boolean a, boolean b, boolean c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
