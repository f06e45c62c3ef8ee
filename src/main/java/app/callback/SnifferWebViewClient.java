/*
 * WebViewClient with two behaviours, picked by the constructor and stored in mode. In mode 0 it
 * serves a VideoParserWebView: on page start it posts a combined sniffer script to the view. It
 * also refetches the current page, POST requests whose URL contains /youtubei/v1/player, and
 * iframe URLs tagged with stayIframe through the view's own HTTP client, either injecting script
 * into the HTML or replaying a JSON body hooked by the JsBridge. In mode 1 it reads page metadata:
 * it injects a script that reports a favicon URL through WebMetaCallback, reports a null result to
 * MetaScraper on main-frame errors, and keeps only http(s) navigations.
 */
package app.callback;

import app.action.MetaScraper;
import app.action.AssetReader;
import app.adapter.ResourceFetcher;
import app.web.HtmlScriptInjector;
import app.web.ViewUtils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import okhttp3.MediaType;
import com.zennodor.stay.MyApp;
import com.zennodor.stay.download.VideoParserWebView;
import com.zennodor.stay.webextension.JsValueCodec;

import http.HttpClient;
import http.HttpResponse;
import okhttp3.RequestBody;

import httpcall.HttpCall;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import http.RequestBuilder;

import org.json.JSONObject;

import http.ExtensionRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class SnifferWebViewClient extends WebViewClient {

    /**
     * 0 selects the video parser setup and 1 the metadata setup; every override switches on this
     * value.
     */
    public final int mode;

    /**
     * Holds the JsBridge in mode 0; in mode 1 it holds the object whose field b is read as the
     * WebView to inject into.
     */
    public final Object helper;

    /**
     * Holds the VideoParserWebView in mode 0 and the site URL string in mode 1; the casts in each
     * method rely on this pairing.
     */
    public final Object target;

    /**
     * Metadata setup: siteUrl is later quoted into the injected script and passed to MetaScraper
     * when the main frame fails to load.
     */
    public SnifferWebViewClient(T7.p_2 webViewRef, String siteUrl) {
        this.mode = 1;
        this.helper = webViewRef;
        this.target = siteUrl;
    }

    /**
     * Concatenates the bundled video.parser.js asset and the sniffer script, each followed by
     * ";\r\n". The sniffer script is first read from sniffer/sniffer.app.js under the app's files
     * directory; any exception from that read is swallowed and leaves the script null.
     */
    public static String buildInjectedScript() {
        StringBuilder sb = new StringBuilder();
        sb.append("\r\n");
        MyApp myappInstance = MyApp.instance;
        sb.append(AssetReader.readAsset("extensions/video.parser.js", myappInstance));
        sb.append(";\r\n");
        sb.append("\r\n");
        String script = null;
        try {
            script = ViewUtils.readText(new File(MyApp.instance.getFilesDir().getAbsolutePath() + "/sniffer/sniffer.app.js"));
        } catch (Exception unused) {
        }
        // Fall back to the bundled sniffer script when the downloaded one is missing or blank
        boolean blank = true;
        if (script != null) {
            int length = script.length();
            int codePoint;
            // Walks the text by code point, so a surrogate pair counts as one character; blank
            // stays true for null, empty or whitespace-only text.
            for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                codePoint = script.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    blank = false;
                    break;
                }
            }
        }
        if (blank) {
            script = AssetReader.readAsset("extensions/sniffer.app.js", MyApp.instance);
        }
        sb.append(script);
        sb.append(";\r\n");
        return sb.toString();
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                super.onPageStarted(webView, url, bitmap);
                // The script is rebuilt on every page start, so a sniffer file changed on disk is
                // picked up by the next page.
                String script = buildInjectedScript();
                VideoParserWebView videoParserWebView = (VideoParserWebView) this.target;
                videoParserWebView.getClass();
                // post() queues the TaskRunnable on the view's UI thread instead of running it
                // inside this callback.
                videoParserWebView.post(new TaskRunnable(videoParserWebView, 0, script));
                break;
            default:
                WebView metaWebView = (WebView) ((T7.p_2) this.helper).b;
                // Injection is skipped when the helper no longer holds a WebView.
                if (metaWebView != null) {
                    // The script waits for readyState interactive or complete and runs fetchMeta
                    // at most once. A link with rel apple-touch-icon-precomposed wins at once;
                    // among other icon links, the largest first number in sizes wins, and a link
                    // without sizes takes over when it is reached; with none, origin +
                    // /favicon.ico is used. Relative hrefs starting with // get https:, those
                    // starting with / get the origin, and others are appended to the page URL.
                    // Only siteUrl and faviconUrl reach WebMetaCallback.onResult. JSONObject.quote
                    // turns siteUrl into an escaped JS string literal.
                    metaWebView.evaluateJavascript("(function(siteUrl){\n    console.log(\"meta.user.js\");\n    \n    let executed = false;\n    if (document.readyState === 'interactive' || document.readyState == 'complete'){\n        fetchMeta();\n    }\n    else{\n        document.addEventListener('readystatechange', function(e) {\n            if (document.readyState === 'interactive' || document.readyState === 'complete') {\n                fetchMeta();\n            }\n        });\n    }\n\n    function fetchMeta(){\n        if (executed) return;\n        executed = true;\n        const metaInfo = {};\n        metaInfo.siteUrl = siteUrl;\n        const metaElements = document.querySelectorAll('meta');\n        for (var i = 0; i < metaElements.length; i++){\n            const metaElement = metaElements[i];\n            if (metaElement.getAttribute('name') === 'description'){\n                metaInfo.description = metaElement.getAttribute('content');\n            }\n            else{\n                const property = metaElement.getAttribute('property');\n                const content =  metaElement.getAttribute('content');\n                if (property === 'og:image'){\n                    metaInfo.imageUrl = content;\n                }\n                else if (property === 'og:image:width'){\n                    metaInfo.imageWidth = parseInt(content);\n                }\n                else if (property === 'og:image:height'){\n                    metaInfo.imageHeight = parseInt(content);\n                }\n                else if (property === 'og:description'){\n                    metaInfo.description = content;\n                }\n            }\n        }\n\n        let maxSize = 0;\n        const linkElements = document.querySelectorAll('link')        \n        for (var i = 0; i < linkElements.length; i++){\n            const linkElement = linkElements[i];\n            const rel = linkElement.getAttribute('rel');\n            const href =  linkElement.getAttribute('href');\n            const sizes = linkElement.getAttribute('sizes');\n            if (rel === \"apple-touch-icon-precomposed\"){\n                metaInfo.faviconUrl = getHref(href);\n                break;\n            }\n            else if (rel.startsWith('apple-touch-icon') || rel === 'icon' || rel === 'shortcut icon'){\n                if (sizes){\n                    let sizeMatched = sizes.match(/\\d+/);\n                    if (sizeMatched){\n                        let size = parseInt(sizeMatched[0], 10);\n                        if (size > maxSize){\n                            maxSize = size;\n                            metaInfo.faviconUrl = getHref(href);\n                        }\n                    }\n                }\n                else{\n                    metaInfo.faviconUrl = getHref(href);\n                }\n            }   \n        }\n\n        metaInfo.faviconUrl = metaInfo.faviconUrl || window.location.origin + \"/favicon.ico\";\n        console.log(\"faviconUrl\",metaInfo.faviconUrl);\n        WebMetaCallback.onResult(metaInfo.siteUrl, metaInfo.faviconUrl);\n    }\n\n    function getHref(href){\n        if (href.startsWith(\"http://\") || href.startsWith(\"https://\")){\n            return href;\n        }\n        else{\n            if (href.startsWith(\"//\")){\n                return \"https:\" + href;\n            }\n            else if (href.startsWith(\"/\")){\n                return window.location.origin + href;\n            }\n            else if (href.startsWith(\"..\")){\n                return window.location.href + href;\n            }\n            else{\n                return window.location.href + href;\n            }\n        }\n    }\n    \n})(" + JSONObject.quote((String) this.target) + ");", null);
                }
                break;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.mode) {
            case 1:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Subresource failures, redirects and a null request are ignored; only a failed
                // main-frame load reports a null favicon for the site.
                if (webResourceRequest == null || !webResourceRequest.isForMainFrame() || webResourceRequest.isRedirect()) {
                    return;
                }
                MetaScraper.INSTANCE.onResult((String) this.target, null);
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0:
                String url = webResourceRequest.getUrl().toString();
                VideoParserWebView videoParserWebView = (VideoParserWebView) this.target;
                // First branch: the page the parser is loading (currentUrl) is refetched with the
                // request's headers, and its HTML goes through HtmlScriptInjector with "" as the
                // script and the view's fromIframe flag.
                if (url.equals(videoParserWebView.currentUrl)) {
                    RequestBuilder builder = new RequestBuilder(11);
                    builder.url(webResourceRequest.getUrl().toString());
                    VideoParserWebView.applyHeaders(videoParserWebView, builder, webResourceRequest.getRequestHeaders());
                    ExtensionRequest httpRequest = builder.build();
                    try {
                        HttpClient httpClient = videoParserWebView.parserClient;
                        httpClient.getClass();
                        HttpResponse httpResponse = new HttpCall(httpClient, httpRequest).execute();
                        try {
                            // A failed status or a null body closes the response and falls through
                            // to the default loading at the end of case 0.
                            if (!httpResponse.isSuccessful() || httpResponse.body == null) {
                                httpResponse.close();
                            } else {
                                String html = HtmlScriptInjector.injectScript(httpResponse.body.readString(), "", videoParserWebView.fromIframe);
                                // The HTML string is encoded back to UTF-8 bytes, which is why the
                                // response declares UTF-8.
                                WebResourceResponse webResourceResponse = new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8)));
                                webResourceResponse.setResponseHeaders(VideoParserWebView.filterResponseHeaders(videoParserWebView, httpResponse.headers));
                                // The server's status code is kept, but the reason phrase is
                                // always "OK".
                                webResourceResponse.setStatusCodeAndReasonPhrase(httpResponse.code, "OK");
                                httpResponse.close();
                                return webResourceResponse;
                            }
                        } catch (Throwable error) {
                            try {
                                httpResponse.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                    } catch (Exception unused) {
                        // Network or read failures hand the request back to the WebView to load it
                        // itself.
                        return super.shouldInterceptRequest(webView, webResourceRequest);
                    }
                } else {
                    // Second branch: only POSTs to this path are replayed; other methods load
                    // normally.
                    if (webResourceRequest.getUrl().toString().contains("/youtubei/v1/player")) {
                        if (!webResourceRequest.getMethod().equals("POST")) {
                            return super.shouldInterceptRequest(webView, webResourceRequest);
                        }
                        RequestBuilder builder = new RequestBuilder(11);
                        builder.url(webResourceRequest.getUrl().toString());
                        VideoParserWebView.applyHeaders(videoParserWebView, builder, webResourceRequest.getRequestHeaders());
                        JsBridge jsBridge = (JsBridge) this.helper;
                        // The replayed body comes from jsBridge.hookedFetches, keyed by the full
                        // URL string.
                        String requestBody = (String) jsBridge.hookedFetches.get(webResourceRequest.getUrl().toString());
                        if (requestBody != null) {
                            // The body is parsed as JSON, and context.client.userAgent, when
                            // present, is set as the User-Agent header.
                            String userAgent = (String) ((Map) ((Map) ((Map) JsValueCodec.gson.b(Map.class, requestBody)).get("context")).get("client")).get("userAgent");
                            if (userAgent != null) {
                                builder.header("User-Agent", userAgent);
                            }
                        }
                        // With no hooked body, the POST is sent with an empty body typed as UTF-8
                        // JSON.
                        builder.method("POST", RequestBody.create(requestBody != null ? requestBody : "", MediaType.parse("application/json; charset=utf-8")));
                        ExtensionRequest httpRequest = builder.build();
                        try {
                            HttpClient httpClient = videoParserWebView.parserClient;
                            httpClient.getClass();
                            HttpResponse httpResponse = new HttpCall(httpClient, httpRequest).execute();
                            try {
                                if (!httpResponse.isSuccessful() || httpResponse.body == null) {
                                    httpResponse.close();
                                } else {
                                    String json = httpResponse.body.readString();
                                    // The JSON reply is passed back unchanged as application/json,
                                    // with the headers filtered by the view.
                                    WebResourceResponse webResourceResponse = new WebResourceResponse("application/json", "UTF-8", new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
                                    webResourceResponse.setResponseHeaders(VideoParserWebView.filterResponseHeaders(videoParserWebView, httpResponse.headers));
                                    webResourceResponse.setStatusCodeAndReasonPhrase(httpResponse.code, "OK");
                                    httpResponse.close();
                                    return webResourceResponse;
                                }
                            } catch (Throwable error) {
                                try {
                                    httpResponse.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                                throw error;
                            }
                        } catch (Exception unused2) {
                            return super.shouldInterceptRequest(webView, webResourceRequest);
                        }
                    } else {
                        Uri uri = webResourceRequest.getUrl();
                        webResourceRequest.getRequestHeaders();
                        int i = ResourceFetcher.defaultKind;
                        boolean isIframeRequest;
                        try {
                            // Third branch: a request counts as an iframe load only if its
                            // stayIframe query parameter is non-empty; an exception while reading
                            // the parameter counts as not.
                            String queryParameter = uri.getQueryParameter("stayIframe");
                            isIframeRequest = (queryParameter == null || queryParameter.isEmpty()) ? false : true;
                        } catch (Exception unused3) {
                            isIframeRequest = false;
                        }
                        if (isIframeRequest) {
                            String iframeUrl = webResourceRequest.getUrl().toString();
                            int index = iframeUrl.indexOf("stayIframe=");
                            if (index > 0) {
                                // Cuts the marker together with the character before it and
                                // everything after it: p?x=1&stayIframe=1 becomes p?x=1, so any
                                // parameters after the marker are dropped too.
                                iframeUrl = iframeUrl.substring(0, index - 1);
                            }
                            RequestBuilder builder = new RequestBuilder(11);
                            builder.url(iframeUrl);
                            VideoParserWebView.applyHeaders(videoParserWebView, builder, webResourceRequest.getRequestHeaders());
                            ExtensionRequest httpRequest = builder.build();
                            try {
                                HttpClient httpClient = videoParserWebView.parserClient;
                                httpClient.getClass();
                                HttpResponse httpResponse = new HttpCall(httpClient, httpRequest).execute();
                                try {
                                    if (!httpResponse.isSuccessful() || httpResponse.body == null) {
                                        httpResponse.close();
                                    } else {
                                        // Unlike the first branch, iframe HTML gets the full
                                        // buildInjectedScript() output, which is read again from
                                        // disk on every iframe request.
                                        String html = HtmlScriptInjector.injectScript(httpResponse.body.readString(), buildInjectedScript(), videoParserWebView.fromIframe);
                                        WebResourceResponse webResourceResponse = new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8)));
                                        webResourceResponse.setResponseHeaders(VideoParserWebView.filterResponseHeaders(videoParserWebView, httpResponse.headers));
                                        webResourceResponse.setStatusCodeAndReasonPhrase(httpResponse.code, "OK");
                                        httpResponse.close();
                                        return webResourceResponse;
                                    }
                                } catch (Throwable error) {
                                    try {
                                        httpResponse.close();
                                    } catch (Throwable closeError) {
                                        error.addSuppressed(closeError);
                                    }
                                    throw error;
                                }
                            } catch (Exception unused4) {
                                return super.shouldInterceptRequest(webView, webResourceRequest);
                            }
                        }
                    }
                }
                // Requests matching no branch, and fetches that were unsuccessful, use the default
                // loading.
                return super.shouldInterceptRequest(webView, webResourceRequest);
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 1:
                if (webResourceRequest != null) {
                    String url = webResourceRequest.getUrl().toString();
                    Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
                    // Returning false lets the WebView load URLs starting with "http" itself (a
                    // case-sensitive prefix test that also covers https); any other scheme, or a
                    // null request, is blocked by returning true.
                    if (StringsKt.startsWith(url, "http", false)) {
                        return false;
                    }
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    /**
     * Video parser setup: shouldInterceptRequest reads the view's currentUrl, parserClient and
     * fromIframe, and the bridge's hookedFetches.
     */
    public SnifferWebViewClient(VideoParserWebView videoParserWebView, JsBridge jsBridge) {
        this.mode = 0;
        this.target = videoParserWebView;
        this.helper = jsBridge;
    }
}
