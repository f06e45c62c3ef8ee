/*
 * Relays an action click to every registered JavaScript listener whose web view can still be
 * found, passing the active extension view converted to a tab.
 */
package com.zennodor.stay.webextension.javascriptapis.action.onclicked;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPIListener;

public class OnClicked extends JavaScriptAPIListener {
    public OnClicked(WebViewRegistry registry, JavaScriptAPI.ExtensionContext javaNativeContext) {
        super(registry, javaNativeContext);
    }

    @Override
    public String identifier() {
        return "action.onClicked";
    }

    public void postMessage() {
        for (JsFunction jsFunction : listeners) {
            MyWebView webView = javaNativeContext.findViewByUrl(jsFunction.webViewId);
            // A listener whose web view is gone is skipped, so the rest still receive the event.
            if (webView == null)
                continue;

            webView.runScript(jsFunction.buildScript(javaNativeContext.getActiveExtensionView().toTab()), null);
        }
    }
}
