/*
 * Adapts a Runtime.Port.OnMessage to the NativeCallable callback type. The kind fixed at
 * construction decides whether each invoke adds or removes a message listener, forwarding the
 * call's name and arguments as given.
 */
package com.zennodor.stay.webextension.javascriptapis;

import app.callbacks.NativeCallable;

public final class MessageListener implements NativeCallable {
    public final int kind;
    public final Runtime.Port.OnMessage message;

    public MessageListener(Runtime.Port.OnMessage onMessage, int i) {
        this.kind = i;
        this.message = onMessage;
    }

    @Override // app.callbacks.NativeCallable
    public final void invoke(String str, Object[] objArr) {
        int i = this.kind;
        Runtime.Port.OnMessage onMessage = this.message;
        // Kind 0 adds a listener; every other kind value falls to the removal branch.
        switch (i) {
            case 0:
                Runtime.Port.OnMessage.addMessageListener(onMessage, str, objArr);
                return;
            default:
                Runtime.Port.OnMessage.removeMessageListener(onMessage, str, objArr);
                return;
        }
    }
}
