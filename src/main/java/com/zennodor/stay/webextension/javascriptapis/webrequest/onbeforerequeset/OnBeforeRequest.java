/*
 * Listener for the webRequest.onBeforeRequest event. Its behaviour comes from
 * JavaScriptAPIListener, and only the event name is set here.
 */
package com.zennodor.stay.webextension.javascriptapis.webrequest.onbeforerequeset;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPIListener;

public class OnBeforeRequest extends JavaScriptAPIListener {

    public OnBeforeRequest(WebViewRegistry javaNativeContext, JavaScriptAPI.ExtensionContext extensionContext) {
        super(javaNativeContext, extensionContext);
    }

    @Override
    public String identifier() {
        // The dotted name places the event under the webRequest namespace.
        return "webRequest.onBeforeRequest";
    }
}
