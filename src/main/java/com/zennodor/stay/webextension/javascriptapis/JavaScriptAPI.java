/*
 * Base for each API namespace object, holding the extension context and web view registry passed
 * in by subclasses. identifier returns an empty string here, and reloadExtension and reloadWebView
 * do nothing. JavaScriptAPIListener overrides the reload hooks to drop listeners.
 */
package com.zennodor.stay.webextension.javascriptapis;

import app.callbacks.WebViewRegistry;

import org.json.JSONObject;

public class JavaScriptAPI {
    protected ExtensionContext extensionContext;

    /**
     * Transient, so Java serialization leaves the registry out.
     */
    protected transient WebViewRegistry javaNativeContext;

    public JavaScriptAPI(WebViewRegistry javaNativeContext, ExtensionContext extensionContext){
        this.javaNativeContext = javaNativeContext;
        this.extensionContext = extensionContext;
    }

    public WebViewRegistry getJavaNativeContext() {
        return this.javaNativeContext;
    }

    public String identifier(){
        return "";
    }

    public void reloadExtension(String extensionId){

    }

    public void reloadWebView(String webViewId){

    }

    public static class ExtensionContext{
        public String id;
        public String name;

        public ExtensionContext(){

        }

        /**
         * Any exception, such as a missing id, is swallowed. The field that failed and every field
         * after it stay null, so a missing id also leaves name unset.
         */
        public ExtensionContext(JSONObject jso){
            try{
                this.id = jso.getString("id");
                this.name = jso.getString("name");
            }catch (Exception e){

            }
        }
    }

    public static class WebViewContext{
        public String id;

        public WebViewContext(JSONObject jso){
            try{
                this.id = jso.getString("id");
            }catch (Exception e){

            }
        }
    }
}
