/*
 * Listener for the webRequest.onHeadersReceived event, built on JavaScriptAPIListener with only
 * its event name defined here.
 */
package com.zennodor.stay.webextension.javascriptapis.webrequest.onheadersreceived;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPIListener;

import java.util.Map;

public class OnHeadersReceived extends JavaScriptAPIListener {

    public OnHeadersReceived(WebViewRegistry javaNativeContext, JavaScriptAPI.ExtensionContext extensionContext) {
        super(javaNativeContext, extensionContext);
    }

    @Override
    public String identifier() {
        // The dotted name nests this event under the webRequest namespace, matching the parent's
        // identifier.
        return "webRequest.onHeadersReceived";
    }

    public void postMessage(Map<String, Object> requestDetails) {}
}
