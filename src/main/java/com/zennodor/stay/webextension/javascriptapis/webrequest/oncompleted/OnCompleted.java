/*
 * Listener for the webRequest.onCompleted event, built on JavaScriptAPIListener with only its
 * event name defined here.
 */
package com.zennodor.stay.webextension.javascriptapis.webrequest.oncompleted;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPIListener;

import java.util.Map;

public class OnCompleted extends JavaScriptAPIListener {

    public OnCompleted(WebViewRegistry javaNativeContext, JavaScriptAPI.ExtensionContext extensionContext) {
        super(javaNativeContext, extensionContext);
    }

    @Override
    public String identifier() {
        // The dotted name nests this event under the webRequest namespace.
        return "webRequest.onCompleted";
    }

    public void postMessage(Map<String, Object> requestDetails) {}
}
