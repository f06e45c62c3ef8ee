// Stand-in for the shrunk name of Bugsnag's UnknownConnectivity (not served here): always connected, state "unknown".
package com.bugsnag.android;

public final class N1_2 implements v_2 {
    public static final N1_2 a = new N1_2();

    @Override
    public void a() {
    }

    @Override
    public boolean o() {
        return true;
    }

    @Override
    public String s() {
        return "unknown";
    }
}
