/*
 * Relays a cookie change to every registered listener. postMessage walks the inherited listener
 * collection, finds each listener's web view by the id stored on it, and runs the script that
 * listener builds from the change map. A listener whose view is no longer found is skipped without
 * error.
 */
package com.zennodor.stay.webextension.javascriptapis.cookies.onchanged;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPIListener;

import java.util.List;
import java.util.Map;

public class OnChanged extends JavaScriptAPIListener {
    public OnChanged(WebViewRegistry browser, JavaScriptAPI.ExtensionContext ctx) {
        super(browser, ctx);
    }

    @Override
    public String identifier() {
        return "cookies.onChanged";
    }

    public void postMessage(Map<String, Object> changeInfo) {
        java.util.Collection<JsFunction> listenerMap = listeners;
        for (JsFunction fn : listenerMap) {
            // The lookup runs per listener, so listeners in different views each get the event in
            // their own view.
            MyWebView webView = javaNativeContext.findViewByUrl(fn.webViewId);
            if (webView != null) {
                String fxss = fn.buildScript(changeInfo);
                webView.runScript(fxss, null);
            }
        }
    }
}
