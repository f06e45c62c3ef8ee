/*
 * Reports idle state from the web view registry: "locked" when it has no active extension view,
 * "active" otherwise; "idle" is never returned.
 */
package com.zennodor.stay.webextension.javascriptapis;

import app.callbacks.WebViewRegistry;

public class Idle extends JavaScriptAPI {
    public Idle(WebViewRegistry javaNativeContext, ExtensionContext extensionContext){
        super(javaNativeContext,extensionContext);
    }

    @Override
    public String identifier() {
        return "idle";
    }

    public String queryState(){
        if(javaNativeContext.getActiveExtensionView() == null){
            return "locked";
        }

        return "active";
    }
}
