/*
 * Implements the extension downloads API by routing a request to a web view: a blob URL is sent as
 * a message with the blob URL and file name to the web view that asked, and any other URL becomes
 * a download task posted to the current web view.
 */
package com.zennodor.stay.webextension.javascriptapis;

import com.zennodor.stay.ui.widget.MyWebView;

import messaging.WebViewMessages;

import nativebridge.JavaNativeContext;

import support.Maps;

import java.util.Map;

import tasks.WebViewTask;

public class Downloads extends JavaScriptAPI {

    public Downloads(JavaNativeContext jsBackend, JavaScriptAPI.ExtensionContext extensionContext) {
        super(jsBackend, extensionContext);
    }

    @Override
    public String identifier() {
        return "downloads";
    }

    public void download(String webViewId, Map<String, Object> options) {
        String url = (String) options.get("url");
        String filename = (String) options.get("filename");
        // A blob URL is only readable within the page that created it, so it goes back to the
        // requesting web view rather than the current one.
        if (url != null && url.startsWith("blob:")) {
            MyWebView webview = javaNativeContext.getWebView(webViewId);
            if (webview != null) {
                Map map = Maps.of("blobUrl", url, "fileName", filename);
                WebViewMessages.send(webview, 11, map);
            }
        } else {
            // This branch ignores webViewId, and a null url also lands here; the task is posted
            // only when the current web view has a download handler.
            MyWebView webView = javaNativeContext.getCurrentWebView();
            if (webView.downloadHandler != null) {
                webView.post(new WebViewTask(webView, url, 8, filename));
            }
        }
    }
}
