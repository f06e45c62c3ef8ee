/*
 * Broadcasts a fired alarm to registered JavaScript listeners: each listener's web view is looked
 * up by its id, and a script built from the listener and the alarm is run there.
 */
package com.zennodor.stay.webextension.javascriptapis.alarms.onalarm;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPIListener;
import com.zennodor.stay.webextension.javascriptapis.alarms.Alarm;

public class OnAlarm extends JavaScriptAPIListener {
    public OnAlarm(WebViewRegistry registry, JavaScriptAPI.ExtensionContext javaNativeContext) {
        super(registry, javaNativeContext);
    }

    @Override
    public String identifier() {
        return "alarms.onAlarm";
    }

    public void postMessage(Alarm alarm) {
        for (JsFunction jsFunction : listeners) {
            MyWebView webView = javaNativeContext.findViewByUrl(jsFunction.webViewId);
            // Listeners whose web view can no longer be found are skipped.
            if (webView == null)
                continue;

            webView.runScript(jsFunction.buildScript(alarm), null);
        }
    }
}
