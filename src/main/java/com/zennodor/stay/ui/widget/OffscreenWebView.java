package com.zennodor.stay.ui.widget;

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
import com.zennodor.stay.webextension.WebExtensionContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.ExtensionRequest;
import http.HttpResponse;
import http.ResponseBody;
import httpcall.HttpCall;

public class OffscreenWebView extends MyWebView {
    /**
     * Read once when the class is first initialised, so MyApp.instance must already exist at that
     * point. Its text runs last inside the script block that buildPageHtml injects.
     */
    public static final String SCRIPT = AssetReader.readAsset("extensions/offscreen.js", MyApp.instance);
    public String extensionId;
    public String documentPath;
    /**
     * Compared verbatim with each intercepted URL. Only an exact match is answered with the
     * generated HTML, so a URL that differs in its query or fragment goes down the file-serving
     * path instead.
     */
    public String pageUrl;

    public OffscreenWebView(Context context) {
        super(context);
    }

    @Override
    public final void onSetup() {
        // Lets the offscreen document's media start playing without a user gesture.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The queue is shared through the JS interface singleton. The contains check keeps onSetup
        // idempotent, so a repeated setup does not add the same view twice.
        ConcurrentLinkedQueue offscreenWebViewList = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.closedViews;
        if (!offscreenWebViewList.contains(this)) {
            offscreenWebViewList.add(this);
        }
    }

    @Override
    public final WebResourceResponse interceptRequest(WebResourceRequest requestWr, RequestContext cookie) {
        String url = requestWr.getUrl().toString();
        boolean isExtensionContext = url.startsWith("stay-extension://");
        if (isExtensionContext) {
            if (!url.equals(this.pageUrl)) {
                String prefix = url.replace("stay-extension://", "");
                HashMap chromeReqHeaders2 = new HashMap();
                // Wildcard origin: any page may read these file responses.
                chromeReqHeaders2.put("Access-Control-Allow-Origin", "*");
                chromeReqHeaders2.put("Access-Control-Allow-Credentials", "true");
                // The first matching substring wins, not the real file extension. For example,
                // a.wasm gives application/wasm, and config.json contains .js but is excluded, so
                // it falls through to application/json. style.css.map still gives text/css, and
                // anything unmatched is served as application/octet-stream.
                String mimeType = prefix.contains(".wasm") ? "application/wasm" : (prefix.contains(".css") ? "text/css" : (prefix.contains(".js") && !prefix.contains(".json") ? "application/javascript" : (prefix.contains(".ttf") ? "font/ttf" : (prefix.contains(".html") ? "text/html" : (prefix.contains(".json") ? "application/json" : "application/octet-stream")))));
                byte[] bytes = ExtensionFiles.readExtensionBytes(UserSession.getInstance().currentUserId, prefix);
                // A missing file and a zero-length file both give null, which leaves the request
                // to the caller's handling of a null interception.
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
                    // Any exception while building or encoding the page is swallowed and becomes a
                    // null response.
                    ByteArrayInputStream contentBis = new ByteArrayInputStream(this.buildPageHtml().getBytes(StandardCharsets.UTF_8));
                    WebResourceResponse contentResponse = new WebResourceResponse("text/html", "UTF-8", contentBis);
                    HashMap chromeReqHeaders2 = new HashMap();
                    // The generated document is served with origin null, rather than the wildcard
                    // used for its files.
                    chromeReqHeaders2.put("Access-Control-Allow-Origin", "null");
                    chromeReqHeaders2.put("Access-Control-Allow-Credentials", "true");
                    chromeReqHeaders2.put("Content-Type", "text/html");
                    contentResponse.setResponseHeaders(chromeReqHeaders2);
                    contentResponse.setStatusCodeAndReasonPhrase(200, "OK");
                    return contentResponse;
                } catch (Exception e) {
                    return null;
                }
            }
        } else {
            String origin;
            HashMap chromeReqHeaders3;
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
                    WebResourceResponse response = new WebResourceResponse(mimeType2, "UTF-8", contentBis);
                    response.setStatusCodeAndReasonPhrase(200, "OK");
                    response.setResponseHeaders(chromeReqHeaders3);
                    return response;
                }
                return null;
            }
            String method = requestWr.getMethod();
            // Preflights are answered locally and never reach the network. The headers and method
            // the page asks for are echoed back as allowed, and the defaults are used only when
            // the request omits them.
            if (method.equals("OPTIONS")) {
                WebResourceResponse emptyResp = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
                HashMap headers = new HashMap();
                // Allows only this extension's stay-extension origin, unlike the wildcard used for
                // file responses.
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

            String body;
            if (method.equals("POST")) {
                // POST bodies are kept aside by URL, since the WebView does not expose them
                body = (String) ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).offscreenFetchHooks.get(url);
                // When the stored body looks like JSON, Content-Type is set on the request's own
                // header map. This happens before requestWr is handed to fetchResource, so the
                // forwarded request can carry it.
                if (MyWebView.isJsonContainer(body)) {
                    requestWr.getRequestHeaders().put("Content-Type", "application/json");
                }
            } else {
                body = null;
            }

            // A null from fetchResource means the URL is not forwarded, and the interception
            // returns null.
            ExtensionRequest chromes = ResourceFetcher.fetchResource(url, requestWr, body);
            if (chromes == null) return null;
            // The response allows the Origin that the outgoing request carries, falling back to
            // the extension's own origin when it has none.
            origin = chromes.headers.get("Origin");
            if (origin == null) {
                origin = "stay-extension://" + this.extensionId;
            }
            // try-with-resources closes the HTTP response after its body has been copied into
            // memory. Any failure during the call or the read gives null.
            try (HttpResponse response = new HttpCall(this.scope, chromes).execute()) {
                ResponseBody responseBody = response.body;
                if (responseBody != null) {
                    ByteArrayInputStream bis2 = new ByteArrayInputStream(responseBody.bytes());
                    chromeReqHeaders3 = new HashMap<>();
                    chromeReqHeaders3.put("Access-Control-Allow-Origin", origin);
                    chromeReqHeaders3.put("Access-Control-Allow-Credentials", "true");
                    String mime = HttpResponse.header("Content-Type", response);
                    // A missing Content-Type defaults to text/plain. The upstream status code is
                    // passed through unchanged.
                    WebResourceResponse chromeResponse2 = new WebResourceResponse(mime != null ? mime : "text/plain", "UTF-8", bis2);
                    chromeResponse2.setStatusCodeAndReasonPhrase(response.code, "OK");
                    chromeResponse2.setResponseHeaders(chromeReqHeaders3);
                    return chromeResponse2;
                }
            } catch (Exception ex) {
                return null;
            }
        }

        // Reached only when the forwarded response has no body.
        return null;
    }

    /**
     * Returns an empty string when the extension is not registered, and interceptRequest still
     * serves that as an empty 200 page.
     */
    public final String buildPageHtml() {
        String html = "";
        WebExtensionContext extension = ExtensionRegistry.getInstance().findById(this.extensionId);
        if (extension != null) {
            // documentPath is relative to the extension's folder, e.g. extensionId abc and
            // documentPath offscreen.html read abc/offscreen.html.
            String path = this.extensionId + "/" + this.documentPath;
            String content = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId, path);
            String extensionContext = this.documentId;
            Integer tabId = this.tabId;
            Boolean darkTheme = Boolean.FALSE;
            String statements = ExtensionRegistry.buildInjectedScript(extensionContext, tabId, 0, MyWebView.browserScript, darkTheme);
            // The order matters. The injected context statements and the extension's context
            // script come first. Then __extension is constructed, registered in __extensions and
            // exposed as window.chrome, and SCRIPT runs last. The title goes through Gson, so the
            // manifest name becomes a quoted, escaped JavaScript string.
            String script = "<script>\n" + statements + "\n" + extension.getContextScript() + "\nconst __extension = new __extension_cls(__stay_extensionContext, __stay_webViewContext);\n__extensions[__extension.extensionContext.id] = __extension;\nwindow.chrome = __extension.browser();\ndocument.title = " + app.storage.BaseDao.gson.toJson(extension.manifest.name + " - Offscreen") + ";\n" + SCRIPT + "\n</script>\n";
            if (content == null) {
                content = "";
            }

            // Flag 2 is Pattern.CASE_INSENSITIVE. The script goes right after the opening head
            // tag, so it runs before the page's own head scripts. For example, <HEAD
            // lang=x><title> becomes <HEAD lang=x>, a newline, the script block, then <title>.
            Pattern headPattern = Pattern.compile("<head[^>]*>", 2);
            Matcher headMatcher = headPattern.matcher(content);
            if (headMatcher.find()) {
                int headEndIndex = headMatcher.end();
                html = content.substring(0, headEndIndex) + "\n" + script + "\n" + content.substring(headEndIndex);
            } else {
                // When there is no head tag, a new head holding the script is inserted right after
                // the opening html tag.
                Pattern htmlPattern = Pattern.compile("<html[^>]*>", 2);
                Matcher htmlMatcher = htmlPattern.matcher(content);
                if (htmlMatcher.find()) {
                    int htmlEndIndex = htmlMatcher.end();
                    html = content.substring(0, htmlEndIndex) + "\n<head>\n" + script + "\n</head>\n" + content.substring(htmlEndIndex);
                } else {
                    Pattern bodyPattern = Pattern.compile("<body[^>]*>", 2);
                    Matcher bodyMatcher = bodyPattern.matcher(content);
                    if (bodyMatcher.find()) {
                        // Here the new head goes before the body tag, so start() is used instead
                        // of end().
                        int bodyStartIndex = bodyMatcher.start();
                        html = content.substring(0, bodyStartIndex) + "<head>\n" + script + "\n</head>\n" + content.substring(bodyStartIndex);
                    } else {
                        // With no recognisable tag at all, including an empty or missing file, the
                        // content is wrapped in a complete document.
                        html = "<!DOCTYPE html>\n<html>\n<head>\n" + script + "\n</head>\n<body>\n" + content + "\n</body>\n</html>";
                    }
                }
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

    public OffscreenWebView(Context context, int mode) {
        super(context);
    }
}
