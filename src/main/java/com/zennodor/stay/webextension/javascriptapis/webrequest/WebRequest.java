/*
 * Groups the three webRequest event listeners under one API object named "webRequest". Each
 * listener is built from the same registry and extension context as the parent. Reload calls go to
 * the parent first and then to each listener in a fixed order, so the whole namespace is refreshed
 * together.
 */
package com.zennodor.stay.webextension.javascriptapis.webrequest;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.webrequest.onbeforerequeset.OnBeforeRequest;
import com.zennodor.stay.webextension.javascriptapis.webrequest.oncompleted.OnCompleted;
import com.zennodor.stay.webextension.javascriptapis.webrequest.onheadersreceived.OnHeadersReceived;

public class WebRequest extends JavaScriptAPI {

    public OnBeforeRequest onBeforeRequest;
    public OnCompleted onCompleted;
    public OnHeadersReceived onHeadersReceived;

    public WebRequest(
            WebViewRegistry javaNativeContext,
            ExtensionContext extensionContext
    ) {
        super(javaNativeContext, extensionContext);

        // All three listeners share this API's javaNativeContext and extensionContext rather than
        // holding their own.
        onBeforeRequest = new OnBeforeRequest(javaNativeContext, extensionContext);
        onCompleted = new OnCompleted(javaNativeContext, extensionContext);
        onHeadersReceived = new OnHeadersReceived(javaNativeContext, extensionContext);
    }

    @Override
    public String identifier() {
        return "webRequest";
    }

    @Override
    public void reloadExtension(String extensionId) {
        super.reloadExtension(extensionId);

        // Forwarded after super so the parent's own reload has already happened before the
        // listeners reload the same extension.
        onBeforeRequest.reloadExtension(extensionId);
        onCompleted.reloadExtension(extensionId);
        onHeadersReceived.reloadExtension(extensionId);
    }

    @Override
    public void reloadWebView(String webViewId) {
        super.reloadWebView(webViewId);

        // Same order as reloadExtension: parent first, then each listener for the given view.
        onBeforeRequest.reloadWebView(webViewId);
        onCompleted.reloadWebView(webViewId);
        onHeadersReceived.reloadWebView(webViewId);
    }
}
