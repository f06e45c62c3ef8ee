/*
 * Hosts an extension popup page in a WebView. updateUrl loads the manifest's default popup.
 * interceptRequest answers stay-extension.local requests from the installed extension files, and
 * replays other requests through HttpCall with CORS headers for the local origin. Local paths
 * without the id are prefixed with extensionId, so extensionId needs to be set before the page
 * loads. onSetup registers the view with the shared webViews collection.
 */
package com.zennodor.stay.ui.widget;

import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;

import extension.RequestContext;

import app.action.AssetReader;
import app.action.ExtensionFiles;
import app.action.ExtensionRegistry;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import app.adapter.ResourceFetcher;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.webextension.WebExtensionContext;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import http.HttpResponse;

import httpcall.HttpCall;

import http.ExtensionRequest;

import account.user.UserSession;

public class OtherPopupWebView extends MyWebView {

    /**
     * Read once from the app assets when the class is first initialised.
     */
    public static final String POPUP_SCRIPT = AssetReader.readAsset( "extensions/popup.js", MyApp.instance);
    public String extensionId;
    public String popupUrl;

    public OtherPopupWebView(Context context) {
        super(context);
    }

    public OtherPopupWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onSetup() {
        // Registration goes through webViews.addView on the ExtensionJsInterface singleton, not
        // the suspendedViews queue the background view uses.
        this.flagN = true;
        WebSettings webSettings = getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.addView(this);
    }

    @Override
    public final void updateUrl(String url) {
        // When the extension is registered, its manifest's action.defaultPopup under
        // stay-extension.local/<extensionId>/ is loaded first; the given url is passed on
        // afterwards in every case.
        WebExtensionContext extensionContext = ExtensionRegistry.getInstance().findById(this.extensionId);
        if (extensionContext != null) {
            super.updateUrl("https://stay-extension.local/" + this.extensionId + "/" + extensionContext.manifest.action.defaultPopup);
        }
        super.updateUrl(url);
    }

    @Override
    public final WebResourceResponse interceptRequest(WebResourceRequest request, RequestContext requestContext) {
        String bodyData = null;

        String url = request.getUrl().toString();
        if (url.startsWith("https://stay-extension.local/")) {
            // A URL with a fragment is left alone unless it names an SVG, whose fragment the SVG
            // branch cuts off: abc/icons.svg#star is read as abc/icons.svg.
            if (url.contains("#") && !url.contains(".svg")) {
                return null; // URLs with fragments should not be intercepted
            }

            String filePath = url.replace("https://stay-extension.local/", "");

            // Paths may arrive without the id: "popup.css" becomes "abc/popup.css" for id abc,
            // before the containment check.
            if (!filePath.startsWith(this.extensionId)) {
                filePath = this.extensionId + "/" + filePath;
            }
            if (!isInsideExtension(filePath)) {
                return null;
            }

            // Set CORS headers
            Map<String, String> corsHeaders = new HashMap<>();
            corsHeaders.put("Access-Control-Allow-Origin", "*");
            corsHeaders.put("Access-Control-Allow-Credentials", "true");

            String mimeType;

            // Substring matching: ".json" files are kept out of the ".js" branch. ".mjs" does not
            // contain ".js", which is why it is checked separately.
            if (filePath.contains(".wasm")) {
                mimeType = "application/wasm";
            } else if (filePath.contains(".css")) {
                mimeType = "text/css";
            } else if ((filePath.contains(".js") && !filePath.contains(".json")) || filePath.contains(".mjs")) {
                mimeType = "application/javascript";
            } else if (filePath.contains(".ttf")) {
                mimeType = "font/ttf";
            } else if (filePath.contains(".html")) {
                mimeType = "text/html";
            } else if (filePath.contains(".json")) {
                mimeType = "application/json";
            } else if (filePath.contains(".png")) {
                mimeType = "image/png";
            } else if (filePath.contains(".svg")) {
                mimeType = "image/svg+xml";
                filePath = filePath.split("#")[0];
            } else {
                mimeType = "application/octet-stream";
            }

            // A missing or empty file falls through to the final return null.
            byte[] fileContent = ExtensionFiles.readExtensionBytes(UserSession.getInstance().currentUserId, filePath);

            if (fileContent != null && fileContent.length > 0) {
                InputStream stream = new ByteArrayInputStream(fileContent);
                WebResourceResponse response = new WebResourceResponse(mimeType, "UTF-8", stream);
                response.setStatusCodeAndReasonPhrase(200, "OK");
                response.setResponseHeaders(corsHeaders);
                return response;
            }


        } else {
            String method = request.getMethod();

            // Preflights are answered here with an empty 200 body, echoing the requested headers
            // and method or the listed defaults.
            if (method.equals("OPTIONS")) {
                WebResourceResponse response = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));

                Map<String, String> corsHeaders = new HashMap<String, String>();
                corsHeaders.put("Access-Control-Allow-Origin", "https://stay-extension.local");
                corsHeaders.put("Access-Control-Allow-Credentials", "true");

                // Dynamically set headers based on the request's preflight headers
                String allowedHeaders = (String) request.getRequestHeaders().getOrDefault("Access-Control-Request-Headers", "Content-Type, Authorization"); // Default if not specified
                String allowedMethods = (String) request.getRequestHeaders().getOrDefault("Access-Control-Request-Method", "GET, POST, OPTIONS"); // Default if not specified

                corsHeaders.put("Access-Control-Allow-Headers", allowedHeaders);
                corsHeaders.put("Access-Control-Allow-Methods", allowedMethods);

                response.setResponseHeaders(corsHeaders);
                response.setStatusCodeAndReasonPhrase(200, "OK");
                return response;
            }

            if (method.equals("POST")) {
                // The POST body comes from popupFetchHooks, keyed by URL, because
                // WebResourceRequest carries none; a body isJsonContainer accepts sets
                // Content-Type to application/json first.
                bodyData = (String) ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).popupFetchHooks.get(url);
                if (MyWebView.isJsonContainer(bodyData)) {
                    request.getRequestHeaders().put("Content-Type", "application/json");
                }
            }

            ExtensionRequest extensionRequest;
            extensionRequest = ResourceFetcher.fetchResource( url, request, bodyData);
            // ResourceFetcher builds the outgoing request; null means nothing is fetched.
            if (extensionRequest == null) return null;

            // The body is copied to memory before the response closes. Only the status and
            // Content-Type survive, and the reason is always "OK". A null body or any exception
            // gives null.
            try (HttpResponse response = new HttpCall(this.scope, extensionRequest).execute()) {
                if (response.body != null) {
                    InputStream stream = new ByteArrayInputStream(response.body.bytes());

                    Map<String, String> corsHeaders = new HashMap<>();
                    corsHeaders.put("Access-Control-Allow-Origin", "https://stay-extension.local");
                    corsHeaders.put("Access-Control-Allow-Credentials", "true");
                    String mimeType = HttpResponse.header("Content-Type", response);
                    WebResourceResponse result = new WebResourceResponse(mimeType != null ? mimeType : "text/plain", "UTF-8", stream);
                    result.setStatusCodeAndReasonPhrase(response.code, "OK");
                    result.setResponseHeaders(corsHeaders);
                    return result;
                }
            } catch (Exception ignored) {
            }

        }

        return null;
    }

    /**
     * The path must start with "<extensionId>/" and, once percent-decoded, contain no "." or ".."
     * segment between / or \, so "abc/%2E%2E/x" is refused.
     */
    private boolean isInsideExtension(String filePath) {
        if (this.extensionId == null || !filePath.startsWith(this.extensionId + "/")) return false;
        for (String segment : Uri.decode(filePath).split("[/\\\\]")) {
            if (segment.equals("..") || segment.equals(".")) return false;
        }
        return true;
    }

}
