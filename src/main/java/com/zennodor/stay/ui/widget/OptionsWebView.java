/*
 * Shows an extension's options page, or another of its pages, in a WebView. It serves the HTML
 * with the extension's scripts injected and proxies the page's requests. loadUrl works out which
 * kind of page the URL names, records extensionId, isOptionsPage and pageUrl, and then loads
 * pageUrl. interceptRequest compares each request against that pageUrl to serve the output of
 * buildOptionsPageHtml or buildExtensionPageHtml. It reads other extension URLs from the user's
 * extension files, answers OPTIONS preflights itself, and forwards remaining requests through
 * HttpCall with CORS headers. loadUrl must therefore run before the page's requests arrive.
 */
package com.zennodor.stay.ui.widget;

import http.ResponseBody;

import extension.RequestContext;

import account.user.UserSession;
import app.action.AssetReader;
import app.action.ExtensionFiles;
import app.action.ExtensionRegistry;
import app.adapter.ResourceFetcher;
import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.WebExtensionContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.ExtensionRequest;
import http.HttpResponse;
import httpcall.HttpCall;

public class OptionsWebView extends MyWebView {
    /**
     * Loaded once at class initialisation. Unlike the offscreen page, this text is placed before
     * the __extension construction in the injected block.
     */
    public static final String SCRIPT = AssetReader.readAsset("extensions/options.js", MyApp.instance);
    public String extensionId;
    public String pageUrl;
    /**
     * Chooses which HTML builder serves pageUrl. loadUrl sets it.
     */
    public boolean isOptionsPage;

    public OptionsWebView(Context context) {
        super(context);
    }

    @Override
    public final void onSetup() {
        // Allows scripts on file URLs to reach any origin, and enables localStorage and
        // sessionStorage for the page.
        getSettings().setAllowUniversalAccessFromFileURLs(true);
        getSettings().setDomStorageEnabled(true);
    }

    @Override
    public final void loadUrl(String url) {
        Uri uri = Uri.parse(url);
        uri.getEncodedQuery();
        // The id is taken from anywhere in the URL text, so both branches below depend on the URL
        // containing it.
        String extensionId = ExtensionRegistry.getInstance().findIdInText(url);
        if (url.contains("extension-page")) {
            this.isOptionsPage = false;
            this.extensionId = extensionId;
            String path = url.split("\\?")[0];
            this.pageUrl = path.replace("extension-page/", "");
        } else {
            this.isOptionsPage = true;
            this.extensionId = extensionId;
            WebExtensionContext extension = ExtensionRegistry.getInstance().findById(this.extensionId);
            if (extension != null) {
                String page = "";
                Extension$Manifest manifest = extension.manifest;
                String optionsPage = manifest.optionsPage;
                if (optionsPage != null) {
                    page = optionsPage;
                } else {
                    Extension$Manifest.OptionsUI optionsUI = manifest.optionsUI;
                    if (optionsUI != null) {
                        page = optionsUI.page;
                    }
                }

                this.pageUrl = "stay-extension://" + this.extensionId + "/" + page;
            }
        }

        // The rewritten pageUrl is loaded, not the caller's url, so the main-document request
        // matches pageUrl exactly in interceptRequest.
        super.loadUrl(this.pageUrl);
    }

    @Override
    public final WebResourceResponse interceptRequest(WebResourceRequest requestWr, RequestContext cookie) {
        String url = requestWr.getUrl().toString();
        boolean isExtensionContext = url.startsWith("stay-extension://");
        if (isExtensionContext) {
            HashMap chromeReqHeaders2;
            if (!url.equals(this.pageUrl)) {
                String prefix = url.replace("stay-extension://", "");
                chromeReqHeaders2 = new HashMap();
                chromeReqHeaders2.put("Access-Control-Allow-Origin", "*");
                chromeReqHeaders2.put("Access-Control-Allow-Credentials", "true");
                // The first matching substring wins. font.ttf gives font/ttf, page.html gives
                // text/html, and data.json skips the .js case and gives application/json. An
                // unmatched name such as icon.png gets application/octet-stream.
                String mimeType = prefix.contains(".wasm") ? "application/wasm" : (prefix.contains(".css") ? "text/css" : (prefix.contains(".js") && !prefix.contains(".json") ? "application/javascript" : (prefix.contains(".ttf") ? "font/ttf" : (prefix.contains(".html") ? "text/html" : (prefix.contains(".json") ? "application/json" : "application/octet-stream")))));
                byte[] bytes = ExtensionFiles.readExtensionBytes(UserSession.getInstance().currentUserId, prefix);
                // An empty file yields null, just like a missing one.
                if (bytes != null && bytes.length > 0) {
                    ByteArrayInputStream contentBis2 = new ByteArrayInputStream(bytes);
                    WebResourceResponse response2 = new WebResourceResponse(mimeType, "UTF-8", contentBis2);
                    response2.setStatusCodeAndReasonPhrase(200, "OK");
                    response2.setResponseHeaders(chromeReqHeaders2);
                    return response2;
                }
                return null;
            } else {
                try {
                    String html;
                    ByteArrayInputStream contentBis;
                    WebResourceResponse response;
                    // Both branches build the same response and differ only in which builder
                    // produces the HTML. The document is sent with origin null, and any exception
                    // while building becomes a null response.
                    if (this.isOptionsPage) {
                        html = this.buildOptionsPageHtml();
                        contentBis = new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
                        response = new WebResourceResponse("text/html", "UTF-8", contentBis);
                        chromeReqHeaders2 = new HashMap();
                        chromeReqHeaders2.put("Access-Control-Allow-Origin", "null");
                        chromeReqHeaders2.put("Access-Control-Allow-Credentials", "true");
                        chromeReqHeaders2.put("Content-Type", "text/html");
                        response.setResponseHeaders(chromeReqHeaders2);
                        response.setStatusCodeAndReasonPhrase(200, "OK");
                        return response;
                    } else {
                        html = this.buildExtensionPageHtml();
                        contentBis = new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
                        response = new WebResourceResponse("text/html", "UTF-8", contentBis);
                        chromeReqHeaders2 = new HashMap();
                        chromeReqHeaders2.put("Access-Control-Allow-Origin", "null");
                        chromeReqHeaders2.put("Access-Control-Allow-Credentials", "true");
                        chromeReqHeaders2.put("Content-Type", "text/html");
                        response.setResponseHeaders(chromeReqHeaders2);
                        response.setStatusCodeAndReasonPhrase(200, "OK");
                        return response;
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        } else {
            HashMap chromeReqHeaders3;
            String mime;
            String script;
            boolean isHttpsContext = url.startsWith("https://stay-extension.local/");
            if (isHttpsContext) {
                String path2 = url.replace("https://stay-extension.local/", "");
                chromeReqHeaders3 = new HashMap();
                chromeReqHeaders3.put("Access-Control-Allow-Origin", "*");
                chromeReqHeaders3.put("Access-Control-Allow-Credentials", "true");
                String mimeType2 = path2.contains(".wasm") ? "application/wasm" : (path2.contains(".css") ? "text/css" : (path2.contains(".js") && !path2.contains(".json") ? "application/javascript" : (path2.contains(".ttf") ? "font/ttf" : (path2.contains(".html") ? "text/html" : (path2.contains(".json") ? "application/json" : "application/octet-stream")))));
                byte[] bytes2 = ExtensionFiles.readExtensionBytes(UserSession.getInstance().currentUserId, path2);
                if (bytes2 != null && bytes2.length > 0) {
                    ByteArrayInputStream contentBis = new ByteArrayInputStream(bytes2);
                    WebResourceResponse response3 = new WebResourceResponse(mimeType2, "UTF-8", contentBis);
                    response3.setStatusCodeAndReasonPhrase(200, "OK");
                    response3.setResponseHeaders(chromeReqHeaders3);
                    return response3;
                }
                return null;
            }

            String method = requestWr.getMethod();
            // Preflights are answered here without a network call. The headers and method the page
            // requested are echoed back, and the defaults are used only when those request headers
            // are absent.
            if (method.equals("OPTIONS")) {
                WebResourceResponse emptyResp = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
                Map headers = new HashMap();
                headers.put("Access-Control-Allow-Origin", "stay-extension://" + this.extensionId);
                headers.put("Access-Control-Allow-Credentials", "true");
                Map<String, String> reqHeaders = requestWr.getRequestHeaders();
                String allowHeaders = reqHeaders.getOrDefault("Access-Control-Request-Headers", "Content-Type, Authorization");
                String allowMethods = reqHeaders.getOrDefault("Access-Control-Request-Method", "GET, POST, OPTIONS");
                headers.put("Access-Control-Allow-Headers", allowHeaders);
                headers.put("Access-Control-Allow-Methods", allowMethods);
                emptyResp.setResponseHeaders(headers);
                emptyResp.setStatusCodeAndReasonPhrase(200, "OK");
                return emptyResp;
            }

            if (method.equals("POST")) {
                // POST bodies are kept aside by URL, since the WebView does not expose them
                script = (String) ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).optionsFetchHooks.get(url);
                // A JSON-looking body gets an application/json Content-Type added to the request's
                // header map before fetchResource receives requestWr.
                if (MyWebView.isJsonContainer(script)) {
                    requestWr.getRequestHeaders().put("Content-Type", "application/json");
                }
            } else {
                script = null;
            }

            // When fetchResource gives no request, or the response has no body, execution falls
            // through to the final null.
            ExtensionRequest chromes = ResourceFetcher.fetchResource(url, requestWr, script);
            if (chromes != null) {
                try (HttpResponse response = new HttpCall(this.scope, chromes).execute()) {
                    ResponseBody responseBody = response.body;
                    if (responseBody != null) {
                        ByteArrayInputStream bis = new ByteArrayInputStream(responseBody.bytes());
                        chromeReqHeaders3 = new HashMap();
                        // Always allows only the extension's own origin, whereas the offscreen
                        // view echoes the outgoing Origin header.
                        chromeReqHeaders3.put("Access-Control-Allow-Origin", "stay-extension://" + this.extensionId);
                        chromeReqHeaders3.put("Access-Control-Allow-Credentials", "true");
                        mime = HttpResponse.header("Content-Type", response);
                        // A missing upstream Content-Type defaults to text/plain, and the upstream
                        // status code is kept. try-with-resources closes the HTTP response after
                        // its body has been copied, and any failure returns null.
                        WebResourceResponse chromeResponse = new WebResourceResponse(mime != null ? mime : "text/plain", "UTF-8", bis);
                        chromeResponse.setStatusCodeAndReasonPhrase(response.code, "OK");
                        chromeResponse.setResponseHeaders(chromeReqHeaders3);
                        return chromeResponse;
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Reads the manifest's options page under extensionRoot and injects the extension scripts.
     * Returns an empty string when the extension is unknown or the file has no plain head tag.
     */
    public final String buildOptionsPageHtml() {
        String html = "";
        WebExtensionContext extension = ExtensionRegistry.getInstance().findById(this.extensionId);
        if (extension != null) {
            Extension$Manifest manifest = extension.manifest;
            // extensionRoot is joined directly to the manifest value with no separator, e.g. a
            // root ending in abc/ plus options.html gives abc/options.html. With no options page
            // declared, the path is extensionRoot alone.
            String optionsPagePath = extension.extensionRoot;
            if (manifest.optionsPage != null) {
                optionsPagePath = optionsPagePath + manifest.optionsPage;
            } else if (manifest.optionsUI != null) {
                optionsPagePath = optionsPagePath + manifest.optionsUI.page;
            }
            if (optionsPagePath == null) {
                optionsPagePath = "";
            }
            // Split off the "#fragment" part of the page path
            int hashIndex = optionsPagePath.indexOf('#');
            // Only the path part is read from disk. A page given as options.html#general reads
            // options.html and keeps #general separately under hash.
            HashMap<String, String> pageParts = new HashMap<>();
            if (hashIndex == -1) {
                pageParts.put("path", optionsPagePath);
                pageParts.put("hash", "");
            } else {
                pageParts.put("path", optionsPagePath.substring(0, hashIndex));
                pageParts.put("hash", optionsPagePath.substring(hashIndex));
            }
            String path = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId, pageParts.get("path"));
            // Flag 2 is Pattern.CASE_INSENSITIVE. The lazy match ends just after the first literal
            // <head>, so a head tag with attributes such as <head lang=en> is not matched, and the
            // method returns the empty string.
            Pattern headPattern = Pattern.compile("([\\s\\S]*?<head>)", 2);
            Matcher headMatcher = headPattern.matcher(path);
            if (headMatcher.find()) {
                int headEndIndex = headMatcher.end();
                String extensionContext = this.documentId;
                Integer tabId = this.tabId;
                Boolean darkTheme = Boolean.FALSE;
                String statements = ExtensionRegistry.buildInjectedScript(extensionContext, tabId, 0, MyWebView.browserScript, darkTheme);
                // Injected order: the context statements, the extension's context script, SCRIPT,
                // then __extension is constructed and registered. After that, window.chrome is set
                // to createLoggingProxy wrapped around its browser() object. Gson encodes the
                // manifest name into a quoted JavaScript string for the title.
                String script = "<script>\n" + statements + "\n" + extension.getContextScript() + "\n" + SCRIPT + "\nconst __extension = new __extension_cls(__stay_extensionContext, __stay_webViewContext);\n__extensions[__extension.extensionContext.id] = __extension;\nwindow.chrome = createLoggingProxy(__extension.browser());\ndocument.title = " + app.storage.BaseDao.gson.toJson(extension.manifest.name + " - Options Page") + ";\n</script>\n";
                // The script is spliced directly after <head>, before any of the page's own head
                // content, so it runs first.
                String modifiedContent = path.substring(0, headEndIndex) + script + path.substring(headEndIndex);
                return modifiedContent;
            }
        }
        return html;
    }

    private static boolean isWithinDir(String baseDir, String relativePath) {
        try {
            File base = new File(baseDir != null ? baseDir : "").getCanonicalFile();
            for (String candidate : new String[]{relativePath, Uri.decode(relativePath)}) {
                File target = new File(base, candidate).getCanonicalFile();
                if (!target.toPath().startsWith(base.toPath())) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public final String buildExtensionPageHtml() {
        WebExtensionContext extension = ExtensionRegistry.getInstance().findById(this.extensionId);
        if (extension != null) {
            String node = this.pageUrl.replace("stay-extension://", "");
            String path = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId, node);
            Pattern headPattern = Pattern.compile("([\\s\\S]*?<head>)", 2);
            Matcher headMatcher = headPattern.matcher(path);
            if (headMatcher.find()) {
                int headEndIndex = headMatcher.end();
                String extensionContext = this.documentId;
                Integer tabId = this.tabId;
                Boolean darkTheme = Boolean.FALSE;
                String statements = ExtensionRegistry.buildInjectedScript(extensionContext, tabId, 0, MyWebView.browserScript, darkTheme);
                String script = "<script>\n" + statements + "\n" + extension.getContextScript() + "\n" + SCRIPT + "\nconst __extension = new __extension_cls(__stay_extensionContext, __stay_webViewContext);\n__extensions[__extension.extensionContext.id] = __extension;\nwindow.chrome = createLoggingProxy(__extension.browser());\ndocument.title = " + app.storage.BaseDao.gson.toJson(extension.manifest.name + " - Options Page") + ";\n</script>\n";
                String modifiedContent = path.substring(0, headEndIndex) + script + path.substring(headEndIndex);
                return modifiedContent;
            }
        }
        // An unknown extension and a file with no plain <head> tag both give an empty page.
        return "";
    }
}
