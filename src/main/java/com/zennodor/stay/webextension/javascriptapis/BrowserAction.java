/*
 * Registers under the browserAction identifier and offers setBadgeText, which takes an options
 * map, on top of the shared extension context and registry.
 */
package com.zennodor.stay.webextension.javascriptapis;

import app.callbacks.WebViewRegistry;

import java.util.Map;

public class BrowserAction extends JavaScriptAPI {

    public BrowserAction(WebViewRegistry javaNativeContext, ExtensionContext extensionContext){
        super(javaNativeContext,extensionContext);
    }

    @Override
    public String identifier() {
        return "browserAction";
    }

    public void setBadgeText(Map options){
    }
}
