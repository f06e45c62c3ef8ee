/*
 * Loads a page in an off-screen WebView with JavaScript on and delivers a string from it to a
 * caller-supplied callback. fetchAndScrape stores the callback under the URL and exposes this
 * object to the page as WebMetaCallback; a script calling onResult with the same URL string finds
 * the callback again, so the two strings must match exactly.
 */
package app.action;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.callback.SnifferWebViewClient;
import app.callback.TaskRunnable;
import app.web.ViewUtils;

import kotlin.jvm.functions.Function1;

import T7.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class MetaScraper {
    public static final MetaScraper INSTANCE = new MetaScraper();
    public static final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap<>();

    public static void fetchAndScrape(Function1 callback, Context context, String url) {
        Intrinsics.e(url, "siteUrl");
        // A second fetch for the same URL replaces the earlier callback, which then never runs.
        pendingCallbacks.put(url, callback);

        T7.p_2 webViewRef = new T7.p_2();
        WebView hiddenWebView = new WebView(context);
        webViewRef.b = hiddenWebView;
        WebSettings settings = hiddenWebView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
        }

        WebView webViewToAdd = (WebView) webViewRef.b;
        if (webViewToAdd != null) {
            webViewToAdd.addJavascriptInterface(INSTANCE, "WebMetaCallback");
        }

        WebView finalWebView = (WebView) webViewRef.b;
        if (finalWebView != null) {
            finalWebView.setWebViewClient(new SnifferWebViewClient(webViewRef, url));
        }

        WebView loadWebView = (WebView) webViewRef.b;
        if (loadWebView != null) {
            loadWebView.loadUrl(url);
        }

        View decorView = ViewUtils.getDecorView2(context);
        if (decorView != null) {
            // After 10 seconds a TaskRunnable gets the same WebView holder and URL; it is
            // scheduled only when the context has a decor view.
            decorView.postDelayed(new TaskRunnable(webViewRef, 19, url), 10000L);
        }
    }

    @JavascriptInterface
    public final void onResult(String url, String data) {
        Intrinsics.e(url, "siteUrl");
        ConcurrentHashMap pendingCallbacks2 = pendingCallbacks;
        Function1 originalCallback = (Function1) pendingCallbacks2.get(url);
        if (originalCallback != null) {
            // Null data, and data that b8.t_2.P matches against "null", reach the callback as
            // null.
            String resultData = (data == null || b8.t_2.P(data, "null", false)) ? null : data;
            originalCallback.invoke(resultData);
        }
        // The entry is removed even when no callback was found, so each fetch delivers at most
        // once.
        pendingCallbacks2.remove(url);
    }
}
