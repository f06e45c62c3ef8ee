/*
 * A WebView with JavaScript enabled and a MultiWebViewClient created with 2; both constructors set
 * it up the same way.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.webview2.MultiWebViewClient;

import http.HttpClient;

public class BlockWebView extends WebView {

    public BlockWebView(Context context) {
        super(context);
        new HttpClient();
        // setWebContentsDebuggingEnabled is static, so this turns off remote debugging for every
        // WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        setWebViewClient(new MultiWebViewClient(this, 2));
    }

    public BlockWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new HttpClient();
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        setWebViewClient(new MultiWebViewClient(this, 2));
    }
}
