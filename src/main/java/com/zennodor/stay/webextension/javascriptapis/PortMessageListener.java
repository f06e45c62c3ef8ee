/*
 * Binds a Runtime.Port and its extension context to a NativeCallable. When invoked, kind 0 runs
 * the port task and any other kind runs the disconnect task, each receiving the context, the port,
 * the call name and the arguments.
 */
package com.zennodor.stay.webextension.javascriptapis;

import app.callbacks.NativeCallable;

public final class PortMessageListener implements NativeCallable {
    public final JavaScriptAPI.ExtensionContext context;
    public final int kind;
    public final Runtime.Port port;

    public PortMessageListener(Runtime.Port port, JavaScriptAPI.ExtensionContext extensionContext, int i) {
        this.kind = i;
        this.port = port;
        this.context = extensionContext;
    }

    @Override // app.callbacks.NativeCallable
    public final void invoke(String str, Object[] objArr) {
        int i = this.kind;
        JavaScriptAPI.ExtensionContext extensionContext = this.context;
        Runtime.Port port = this.port;
        // The kind never changes after construction, so one instance routes every call to the same
        // task.
        switch (i) {
            case 0:
                Runtime.Port.runPortTask(extensionContext, port, str, objArr);
                return;
            default:
                Runtime.Port.runDisconnectTask(extensionContext, port, str, objArr);
                return;
        }
    }
}
