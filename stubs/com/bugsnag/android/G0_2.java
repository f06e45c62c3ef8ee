// Stand-in for the shrunk name of a Bugsnag task its DeferredTask posts (a = run it; nothing to do here).
package com.bugsnag.android;

public class G0_2 {
    public void a() {
    }
}
