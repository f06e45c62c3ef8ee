/*
 * Holds a "promise:" id, an extension id and a then callback for a promise exposed to page
 * scripts, and marks itself with __isNativePromise.
 */
package com.zennodor.stay.webextension.javanative;

import app.callbacks.BridgeHandlerBase;
import app.callbacks.PromiseCallback;

import java.util.UUID;

public class NativePromise {
    public Boolean __isNativePromise = true;

    public String id;
    public String extensionId;

    public PromiseCallback then;

    public NativePromise(BridgeHandlerBase bridgeHandler){
        id = "promise:"+ UUID.randomUUID().toString();
        throw null;
    }
}
