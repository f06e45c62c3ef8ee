/*
 * Keeps event listeners that scripts register as JsFunction references in a concurrent queue, and
 * removes them by extension id, web view id or function id. addListener appends without checking
 * for duplicates, so the same function added twice is stored twice. hasListener only reports
 * whether some listener with that id exists. The reload overrides clear the listeners tied to an
 * extension or web view being reloaded, and the public static matchers expose the same comparisons
 * to other code.
 */
package com.zennodor.stay.webextension.javascriptapis;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.webextension.JsFunction;

import java.util.concurrent.ConcurrentLinkedQueue;

public class JavaScriptAPIListener extends JavaScriptAPI {
    /**
     * ConcurrentLinkedQueue allows removeIf and iteration while other threads add, with weakly
     * consistent iteration and no lock.
     */
    public ConcurrentLinkedQueue<JsFunction> listeners = new ConcurrentLinkedQueue<>();

    public void addListener(JsFunction listener){
        addListener(listener,null,null);
    }

    public void addListener(JsFunction listener,Object filter,Object extraInfo){
        listeners.add(listener);
    }

    public JavaScriptAPIListener(WebViewRegistry javaNativeContext, ExtensionContext extensionContext){
        super(javaNativeContext,extensionContext);
    }

    public static boolean matchesExtensionId(String extensionId, JsFunction jsFunction){
        return extensionIdMatches(extensionId, jsFunction);
    }

    public static boolean matchesWebViewId(String webViewId, JsFunction listener){
        return webViewIdMatches(webViewId, listener);
    }

    public static boolean hasSameWebViewId(JsFunction listener, JsFunction candidate){
        return sameWebViewId(listener, candidate);
    }

    private static boolean extensionIdMatches(String extensionId, JsFunction jsFunction){
        // equals is called on the argument, so a null extensionId argument throws, while a null
        // field on the listener just fails to match.
        return extensionId.equals(jsFunction.extensionId);
    }

    private static boolean webViewIdMatches(String webViewId, JsFunction jsFunction){
        return webViewId.equals(jsFunction.webViewId);
    }

    private static boolean sameWebViewId(JsFunction listener, JsFunction candidate){
        return candidate.id.equals(listener.id);
    }

    public boolean hasListener(JsFunction function){
        for(JsFunction listener : listeners){
            // Every stored listener is expected to have a non-null id here.
            if(listener.id.equals(function.id)){
                return true;
            }
        }

        return false;
    }

    @Override
    public void reloadExtension(String extensionId) {
        listeners.removeIf((candidate)->{
            return extensionIdMatches(extensionId, candidate);
        });
    }

    @Override
    public void reloadWebView(String webViewId) {
        listeners.removeIf((candidate)->{
            return webViewIdMatches(webViewId, candidate);
        });
    }

    /**
     * Removes every queued entry whose function id equals the given listener's id, duplicates
     * included.
     */
    public void removeListener(JsFunction listener){
        listeners.removeIf((candidate)->{
            return sameWebViewId(listener, candidate);
        });
    }
}
