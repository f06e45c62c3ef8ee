/*
 * Represents a Java callback that page scripts can call, identified by a random "native:" id and
 * the extension key taken from the PendingCallback. toString renders it as an arrow function that
 * boxes its arguments and calls __stay_native.nativeFunctionCall with the extension id and this
 * id. toIframeString renders only a descriptor object holding those ids.
 */
package com.zennodor.stay.webextension.javanative;

import app.callbacks.NativeCallable;
import app.callbacks.PendingCallback;

import java.util.UUID;

public class NativeFunction {
    public Boolean __isNativeFunction = true;

    public String id;
    public String extensionId;
    /**
     * Marked transient, so serializers that honor the modifier skip it; the script forms below
     * carry only the ids.
     */
    public transient NativeCallable func;

    public NativeFunction(PendingCallback pendingCallback) {
        this.id = "native:"+ UUID.randomUUID().toString();
        this.func = pendingCallback.callback;
        this.extensionId = pendingCallback.key;
    }

    public String toIframeString(){
        return "{__isNativeFunction:true,extensionId:'"+this.extensionId+"',id:'"+this.id+"'}";
    }

    @Override
    public String toString() {
        // String arguments are pushed unchanged, while every other argument goes through the
        // extension's boxingJSValue and then JSON.stringify before reaching the native call.
        return "(...params) => {"+
                        "    const boxedParams = [];" +
                        "    for (let i = 0; i < params.length; i++){" +
                        "        const param = params[i];" +
                        "        if (typeof param === \"string\"){" +
                        "            boxedParams.push(param);" +
                        "        }" +
                        "        else{" +
                        "            boxedParams.push(JSON.stringify(__extensions[\""+this.extensionId+"\"].boxingJSValue(param)));" +
                        "         }"+
                        "}" +
                         "    __stay_native.nativeFunctionCall(``,`" + this.extensionId + "`,`" + this.id + "`,boxedParams);" +
                    "}";
    }
}
