/*
 * Runs the active extension's background scripts in a hidden WebView and serves that extension's
 * files to it. onSetup turns on the needed settings, marks the view as background, adds it once to
 * the shared queue of web views and records the active extension id. loadPage then runs the
 * registry's browser script, followed by one bundle that builds the extension object and runs
 * every background script inside it. interceptRequest answers requests to the local extension
 * origin from files under the extension root.
 */
package com.zennodor.stay.ui.widget;

import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;

import extension.RequestContext;

import app.action.AssetReader;
import app.action.ExtensionRegistry;
import app.action.Slot;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.webextension.WebExtensionContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BackgroundWebView extends MyWebView {

    public String extensionId;

    public BackgroundWebView(Context context) {
        super(context);
    }

    @Override
    public final void onSetup() {
        this.getSettings().setAllowUniversalAccessFromFileURLs(true);
        this.getSettings().setDomStorageEnabled(true);
        this.flagL = true;
        // Added to the shared queue of web views held by the ActionCallback delegate; the contains
        // check stops repeated setup from adding duplicates.
        ConcurrentLinkedQueue queue = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.suspendedViews;
        if (!queue.contains(this)) {
            queue.add(this);
        }
        ExtensionRegistry plugins = ExtensionRegistry.getInstance();
        // extensionId comes from whichever extension the registry reports as active at setup time.
        WebExtensionContext plugin = plugins.findActive();
        this.extensionId = plugin.extensionId;
    }

    @Override
    public final void onUrlChanged(String url) {

    }

    @Override
    public final void loadPage(String url) {
        super.loadPage(url);

        // After the base load, the registry reloads its views for this document, then the browser
        // script it builds is run, then each bundle from getExtensionScriptList.
        ExtensionRegistry.getInstance().reloadWebViews(this.documentId);

        final String inject = ExtensionRegistry.getInstance().buildInjectedScript(this.documentId,
                this.tabId, 0, MyWebView.browserScript, false);
        this.runScript(inject, null);

        List<String> items = getExtensionScriptList();
        for (String script : items) {
            this.runScript(script, null);
        }
    }

    /**
     * Returns at most one string, and an empty list when no extension is active.
     */
    public List<String> getExtensionScriptList() {
        ArrayList<String> result = new ArrayList<String>();

        WebExtensionContext plugin = ExtensionRegistry.getInstance().findActive();
        if (plugin != null) {
            StringBuilder sb = new StringBuilder();
            String contextScript = plugin.getContextScript();
            // Each background script is read from the extension root and wrapped in its own
            // function, so its top-level declarations stay local to it.
            for (String script : plugin.manifest.background.scripts) {
                String v = AssetReader.readAsset(plugin.extensionRoot + script, MyApp.instance);
                sb.append("(function(){\r\n");
                sb.append(v);
                sb.append("})();\r\n");
            }

            // The outer function takes window and creates __extension from the context script. It
            // registers the extension and the window under the extension id, exposes the extension
            // as window.chrome and titles the page with the default locale before running the
            // wrapped scripts.
            final String injected = "(function(window){\r\n" +
                    contextScript + "\nconst __extension = new __extension_cls(__stay_extensionContext, __stay_webViewContext);\n" +
                    "__windows[__extension.extensionContext.id] = window;\n" +
                    "__extensions[__extension.extensionContext.id] = __extension;\n" +
                    "window.chrome = __extension.browser();\n" +
                    "document.title = " + app.storage.BaseDao.gson.toJson(plugin.name + " - Background") + ";\n" +
                    sb +
                    "})(window);\n";
            result.add(injected);
        }

        return result;
    }

    @Override
    public final Slot getNavigationHandler() {
        return Slot.SECOND;
    }

    @Override
    public final WebResourceResponse interceptRequest(WebResourceRequest request, RequestContext callback) {
        String originalUrl = request.getUrl().toString();
        if (originalUrl.startsWith("https://stay-extension.local/")) {
            WebExtensionContext plugin = ExtensionRegistry.getInstance().findActive();
            if (plugin == null) {
                return null;
            }
            String p2 = "https://stay-extension.local/" + plugin.extensionId + "/";
            String assetFileName = originalUrl.replace(p2, "");
            // A path with a .. segment gets no response.
            if (!staysWithinRoot(assetFileName)) {
                return null;
            }
            String mimeType = "application/octet-stream";
            Map<String, String> responseHeaders = new HashMap<String, String>();
            responseHeaders.put("Access-Control-Allow-Origin", "*");
            responseHeaders.put("Access-Control-Allow-Credentials", "true");

            // The first of these suffixes found anywhere in the name sets the type, checked in the
            // order shown; a name matching none stays application/octet-stream.
            if (assetFileName.contains(".wasm")) {
                mimeType = "application/wasm";
            } else if (assetFileName.contains(".css")) {
                mimeType = "text/css";
            } else if (assetFileName.contains(".js") && !assetFileName.contains(".json")) {
                mimeType = "application/javascript";
            } else if (assetFileName.contains(".ttf")) {
                mimeType = "font/ttf";
            } else if (assetFileName.contains(".html")) {
                mimeType = "text/html";
            } else if (assetFileName.contains(".json")) {
                mimeType = "application/json";
            }
            // Read as bytes, so a wasm module, font or image reaches the page unchanged.
            byte[] content;
            try (InputStream asset = MyApp.instance.getAssets().open(plugin.extensionRoot + assetFileName)) {
                content = kotlin.io.ByteStreamsKt.readBytes(asset);
            } catch (IOException e) {
                content = new byte[0];
            }
            // An empty read also yields null; a found asset is returned with status 200 and open
            // CORS headers.
            if (content.length > 0) {
                InputStream stream = new ByteArrayInputStream(content);
                WebResourceResponse resp = new WebResourceResponse(mimeType, "UTF-8", stream);
                resp.setStatusCodeAndReasonPhrase(200, "OK");
                resp.setResponseHeaders(responseHeaders);
                return resp;
            }
        }
        return null;
    }

    /**
     * Splits on both / and \ so either separator counts. For example, a/../b fails while a/..b
     * passes, because only a whole .. segment is rejected.
     */
    private static boolean staysWithinRoot(String relativePath) {
        for (String segment : relativePath.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }
}
