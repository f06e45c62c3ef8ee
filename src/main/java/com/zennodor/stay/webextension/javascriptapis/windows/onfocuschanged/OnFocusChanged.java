package com.zennodor.stay.webextension.javascriptapis.windows.onfocuschanged;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPIListener;

/**
 * Listener registry for windows.onFocusChanged. The browser has one window, so nothing posts
 * focus changes today; postMessage hands a window id to every listener that is still loaded.
 */
public class OnFocusChanged extends JavaScriptAPIListener {
    public OnFocusChanged(WebViewRegistry registry, JavaScriptAPI.ExtensionContext javaNativeContext) {
        super(registry, javaNativeContext);
    }

    @Override
    public String identifier() {
        return "windows.onFocusChanged";
    }

    public void postMessage(Integer windowId) {
        for (JsFunction jsFunction : listeners) {
            MyWebView webView = javaNativeContext.findViewByUrl(jsFunction.webViewId);
            if (webView == null)
                continue;

            webView.runScript(jsFunction.buildScript(windowId), null);
        }
    }
}
