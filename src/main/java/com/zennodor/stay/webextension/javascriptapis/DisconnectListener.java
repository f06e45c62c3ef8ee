/*
 * Adapts a Runtime.Port.OnDisconnect to the NativeCallable callback type. The kind set at
 * construction fixes whether each invoke adds or removes a disconnect listener, and the call's
 * name and arguments pass through unchanged.
 */
package com.zennodor.stay.webextension.javascriptapis;

import app.callbacks.NativeCallable;

public final class DisconnectListener implements NativeCallable {
    public final int kind;
    public final Runtime.Port.OnDisconnect disconnect;

    public DisconnectListener(Runtime.Port.OnDisconnect onDisconnect, int i) {
        this.kind = i;
        this.disconnect = onDisconnect;
    }

    @Override // app.callbacks.NativeCallable
    public final void invoke(String str, Object[] objArr) {
        int i = this.kind;
        Runtime.Port.OnDisconnect onDisconnect = this.disconnect;
        // Only kind 0 adds a listener; every other value, negative ones included, takes the
        // removal branch.
        switch (i) {
            case 0:
                Runtime.Port.OnDisconnect.addDisconnectListener(onDisconnect, str, objArr);
                return;
            default:
                Runtime.Port.OnDisconnect.removeDisconnectListener(onDisconnect, str, objArr);
                return;
        }
    }
}
