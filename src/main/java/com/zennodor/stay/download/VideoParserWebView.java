/*
 * Hosts pages in a WebView set up for finding videos. The first constructor builds an HttpClient
 * over a connection pool, then configures JavaScript, cookies, the user agent and the
 * "__video_parser_native" bridge. The same JsBridge object is given to both JavaScript and the
 * SnifferWebViewClient. loadUrl removes an iframe marker from the URL and records fromIframe and
 * currentUrl. Static helpers encode text as Base64, rewrite response headers so a page's
 * Content-Security-Policy admits inline and eval scripts and the local proxy port, and copy header
 * maps onto a RequestBuilder.
 */
package com.zennodor.stay.download;

import app.callback.SnifferWebViewClient;
import app.callback.TaskCallback;
import app.callback.JsBridge;
import app.callback.ChromeClient;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zennodor.stay.MyApp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import http.HttpClientBuilder;
import http.HttpClient;
import http.HttpHeaders;

import app.timeline.SwipeCallbackRight;

import http.RequestBuilder;

import proxy.LocalProxyServer;

import app.ruletag.OaidCallback;

public class VideoParserWebView extends WebView {

    public boolean fromIframe;
    public String currentUrl;
    public TaskCallback listener;

    public HttpClient parserClient;
    /**
     * One raw-typed map shared by every instance for the life of the process.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public VideoParserWebView(Context context) {
        super(context);
        HttpClientBuilder builder = new HttpClientBuilder();
        // The pool is built with the argument 12 before the HttpClient is created from the
        // builder.
        builder.connectionPool = new SwipeCallbackRight(12);

        parserClient = new HttpClient(builder);

        fromIframe = false;
        configureSettings();
    }

    public VideoParserWebView(Context context, int i) {
        // This constructor skips the HttpClient and configureSettings, so parserClient stays null
        // and no bridge or clients are installed.
        super(context);
    }

    public final void configureSettings() {
        // This is a static switch, so it affects every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Lets page media start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSaveFormData(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(this, true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);

        // MyApp.instance must already be set, or this throws. A stored SNIFFER_UA value overrides
        // the built-in user agent.
        SharedPreferences preferences = MyApp.instance.getSharedPreferences("APP", Context.MODE_PRIVATE);
        String ua = preferences.getString("SNIFFER_UA", null);

        // Fall back to a mobile Safari user agent when none has been stored
        if (ua == null || ua.isBlank()) {
            ua = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_5 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1";
        }
        settings.setUserAgentString(ua);

        // The bridge starts with an empty hookedFetches map and an OaidCallback host bound to this
        // view.
        JsBridge mm = new JsBridge();
        mm.hookedFetches=new HashMap<>();
        mm.host=new OaidCallback(3, this);
        // 注册 JavaScript 接口
        addJavascriptInterface(mm,"__video_parser_native");

        // 设置 WebChromeClient 和 WebViewClient
        setWebChromeClient(new ChromeClient(this));
        // The client receives the same bridge instance, so page scripts and the client see the
        // same hookedFetches state.
        setWebViewClient(new SnifferWebViewClient(this, mm));
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void loadUrl(String url) {
        if (url.contains("stay_source")) {
            url = url.replace("?stay_source=iframe", "");
            url = url.replace("&stay_source=iframe", "");

            // Nothing in loadUrl ever sets this back to false, so once set it stays true for later
            // loads.
            fromIframe = true;
        }

        currentUrl = url;
        super.loadUrl(url);
    }


    public static String encodeBase64(String input) {
        // Line breaks are removed before encoding, so "a\r\nb" is encoded as "ab", giving "YWI=".
        input = input.replace("\r", "").replace("\n", "");
        return Base64.getEncoder().encodeToString(input.getBytes(StandardCharsets.UTF_8));
    }

    // Copies the response headers, loosening Content-Security-Policy so injected scripts and the local proxy are allowed
    public static HashMap filterResponseHeaders(VideoParserWebView parentWebView, HttpHeaders originalHeaders) {
        // Keys are header names, so if a name repeats, its last value wins. Headers whose final
        // value is empty are dropped.
        HashMap filteredHeaders = new HashMap<>();
        for (int i = 0; i < originalHeaders.size(); i++) {
            String headerName = originalHeaders.name(i);
            String headerValue = originalHeaders.value(i);
            if (headerName.equalsIgnoreCase("Content-Security-Policy")) {
                HashMap cspDirective = new HashMap<String, List<String>>();
                // Each directive is split at its first space. A directive with no value, such as
                // "upgrade-insecure-requests", has no space and is dropped. A repeated directive
                // name replaces the earlier one.
                for (String directive : headerValue.split(";")) {
                    directive = directive.trim();
                    int spaceIndex = directive.indexOf(" ");
                    if (spaceIndex > 0) {
                        String key = directive.substring(0, spaceIndex);
                        // The value keeps its leading space, so split gives an empty first
                        // element, which the isEmpty check removes. For example, "script-src
                        // 'self' cdn.x" becomes ["'self'", "cdn.x"].
                        String value = directive.substring(spaceIndex);
                        String[] result = value.split(" ");

                        ArrayList<String> parts = new ArrayList<>();
                        for (String part : result) {
                            part = part.trim();
                            if (!part.isEmpty()) {
                                parts.add(part);
                            }
                        }
                        cspDirective.put(key, parts);
                    }
                }

                List value = (List) cspDirective.get("script-src");
                if (value == null && cspDirective.get("default-src") != null) {
                    // A copy of default-src is used so that adding sources here does not also
                    // change default-src.
                    value = new ArrayList<>((List) cspDirective.get("default-src"));
                    cspDirective.put("script-src", value);
                }
                if (value != null) {
                    if (!value.contains("'unsafe-inline'")) {
                        value.add("'unsafe-inline'");
                    }
                    if (!value.contains("'unsafe-eval'")) {
                        value.add("'unsafe-eval'");
                    }
                }

                value = (List) cspDirective.get("connect-src");
                if (value == null && cspDirective.get("default-src") != null) {
                    value = new ArrayList<>((List) cspDirective.get("default-src"));
                    cspDirective.put("connect-src", value);
                }
                if (value != null) {
                    value.add(String.format("http://localhost:%d/", LocalProxyServer.getInstance().port));
                }

                List sandboxValue = (List) cspDirective.get("require-trusted-types-for");
                if (sandboxValue != null) {
                    // Both require-trusted-types-for and report-uri are removed from the rebuilt
                    // policy entirely.
                    cspDirective.remove("require-trusted-types-for");
                }

                List securityPolicy = (List) cspDirective.get("report-uri");
                if (securityPolicy != null) {
                    cspDirective.remove("report-uri");
                }

                // The policy is rebuilt in HashMap iteration order, so the original directive
                // order is lost. Every directive ends with "; ", the last one included; for
                // example "script-src 'self' 'unsafe-inline' 'unsafe-eval'; ".
                StringBuilder policyBuilder = new StringBuilder();
                for (String key : (Set<String>) cspDirective.keySet()) {
                    policyBuilder.append(key).append(" ");
                    List policyList = (List) cspDirective.get(key);

                    for (int j = 0; j < policyList.size(); j++) {
                        policyBuilder.append((String) policyList.get(j));
                        if (j != policyList.size() - 1) {
                            policyBuilder.append(" ");
                        }
                    }

                    policyBuilder.append("; ");
                }

                headerValue = policyBuilder.toString();
            }

            // A CSP header with no directives that could be parsed rebuilds to "", so it is
            // dropped along with headers that were empty to begin with.
            if (!headerValue.isEmpty()) {
                filteredHeaders.put(originalHeaders.name(i), headerValue);
            }
        }

        return filteredHeaders;
    }

    public static void applyHeaders(VideoParserWebView outer, RequestBuilder builder, Map headers) {
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            // Keys and values are cast to String, so a non-String entry throws ClassCastException.
            builder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
    }
}
