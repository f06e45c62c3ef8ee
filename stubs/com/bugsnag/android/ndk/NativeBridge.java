// Stand-in for Bugsnag's com.bugsnag.android.ndk.NativeBridge (Bugsnag is not served; no native layer here).
package com.bugsnag.android.ndk;

public class NativeBridge {
    public void refreshSymbolTable() {
    }
}
