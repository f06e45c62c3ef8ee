/*
 * A WebView that, in either constructor, reads a local video page's HTML from app assets and loads
 * it immediately. Before loading, it enables JavaScript, exposes the shared ActionCallback JS
 * interface to page scripts as __stay_native, and installs a DefaultPosterChromeClient.
 */
package com.zennodor.stay.ui.widget;

import app.callbacks.ExtensionJsInterface;

import app.action.AssetReader;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.zennodor.stay.MyApp;

import app.adapter.DefaultPosterChromeClient;

import app.callbacks.ActionCallback;

public class VideoPlayerWebView extends WebView {
    public static final int defaultFlag = 0;
    public final String localPageUrl;

    public VideoPlayerWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This holds the page markup read from assets, not a URL. It is passed as the data
        // argument of loadDataWithBaseURL.
        this.localPageUrl = AssetReader.readAsset("local/video.html", MyApp.instance);
        loadVideoPage();
    }

    public VideoPlayerWebView(Context context) {
        super(context);
        this.localPageUrl = AssetReader.readAsset("local/video.html", MyApp.instance);
        loadVideoPage();
    }

    public final void loadVideoPage() {
        // This is a static WebView setting, so it turns off content debugging for every WebView in
        // the process.
        WebView.setWebContentsDebuggingEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        ExtensionJsInterface jsInterface = (ExtensionJsInterface) ActionCallback.getInstance().jsInterface;
        // Added before the page loads, so the page's scripts can reach the interface once loading
        // begins.
        addJavascriptInterface(jsInterface, "__stay_native");
        setWebChromeClient(new DefaultPosterChromeClient());
        // The asset base URL lets relative references in the markup resolve against the local
        // asset folder.
        loadDataWithBaseURL("file:///android_asset/local/video.html", this.localPageUrl, "text/html", "UTF-8", null);
    }
}
