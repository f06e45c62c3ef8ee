/*
 * Storage-wide change listener that runs each registered callback's script in that callback's web
 * view when the view can be found. Unlike the per-area listeners, postMessage builds the script
 * from both the changes and the name of the area that changed.
 */
package com.zennodor.stay.webextension.javascriptapis.storage.onchanged;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPIListener;

import java.util.Map;

public class OnChanged extends JavaScriptAPIListener {
    public OnChanged(WebViewRegistry registry, JavaScriptAPI.ExtensionContext ec) {
        super(registry, ec);
    }

    @Override
    public String identifier() {
        return "storage.onChanged";
    }

    public void postMessage(Map<String, Object> changes, String areaName) {
        for (JsFunction listener : this.listeners) {
            MyWebView webView = javaNativeContext.findViewByUrl(listener.webViewId);
            if (webView != null) {
                String js = listener.buildScript(changes, areaName);
                webView.runScript(js, null);
            }
        }
    }
}
