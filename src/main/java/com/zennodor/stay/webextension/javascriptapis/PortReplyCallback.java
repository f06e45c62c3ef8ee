/*
 * Receives a string value and hands it, together with the stored port, to Tabs.markPortConnected.
 */
package com.zennodor.stay.webextension.javascriptapis;

import android.webkit.ValueCallback;

public final class PortReplyCallback implements ValueCallback {
    public final int kind;
    public final Runtime.Port port;

    public PortReplyCallback(Runtime.Port port, int i) {
        this.kind = i;
        this.port = port;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        int i = this.kind;
        Runtime.Port port = this.port;
        // A non-string value makes this cast throw ClassCastException, and both kind branches make
        // the same call.
        String str = (String) obj;
        switch (i) {
            case 0:
                Tabs.markPortConnected(port, str);
                return;
            default:
                Tabs.markPortConnected(port, str);
                return;
        }
    }
}
