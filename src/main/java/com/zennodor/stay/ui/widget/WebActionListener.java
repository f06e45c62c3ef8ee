/*
 * Callbacks through which a web view reports to the screen showing its tab. They cover loading and
 * progress, titles, URLs and history, downloads, headers, permissions, fullscreen and custom
 * views, file choosers, and window close. WebViewLayout hands one to the active view through
 * setActionListener and sets it to null when the view is swapped out.
 */
package com.zennodor.stay.ui.widget;

import app.webview.TabCallback;

import app.ui.ToastUtils;

import app.download.MediaType;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Map;

public interface WebActionListener {
    void onCloseWindow();

    void onDownloadList(String url, String title, String referer, ArrayList items);

    void onDownloadStart(Uri uri, String mimeType);

    void onDownloadTask(String url, String fileName, MediaType mediaType, Long size);

    void onFullscreenChanged(Boolean fullscreen);

    void onHeadersReceived(Map headers, TabCallback callback);

    void onHistoryUpdated(WebView webView, String url, String title, boolean reload);

    void onLoadingChanged(Boolean loading);

    void onMetaUpdated(String url, MyWebView.Meta meta);

    void onPageFinished();

    void onPageStarted();

    void onPermissionRequest(String[] permissions, ToastUtils callback);

    void onProgress(int progress);

    void onReceivedTitle(WebView webView, String title, boolean changed);

    void onRefreshChanged(Boolean refreshing);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);

    /**
     * The only callback that returns a value; WebActionAdapter's default returns false.
     */
    boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams, WebActionListener listener);

    void onTitleChanged(String url, String title);

    void onUrlChanged(String url);
}
