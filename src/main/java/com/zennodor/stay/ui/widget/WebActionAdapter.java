/*
 * Gives every WebActionListener callback an empty body, so a subclass overrides only the ones it
 * needs. preloadTab takes this type for hidden preloaded views. Several methods are final and
 * cannot be overridden: download list and start, headers, loading changes, permission requests,
 * and title and URL changes. A subclass therefore always drops those reports.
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

public abstract class WebActionAdapter implements WebActionListener {
    @Override
    public void onCloseWindow() {
    }

    @Override
    public final void onDownloadList(String url, String title, String referer, ArrayList items) {
    }

    @Override
    public final void onDownloadStart(Uri uri, String mimeType) {
    }

    @Override
    public void onDownloadTask(String url, String fileName, MediaType mediaType, Long size) {
    }

    @Override
    public void onFullscreenChanged(Boolean fullscreen) {
    }

    @Override
    public final void onHeadersReceived(Map headers, TabCallback callback) {
    }

    @Override
    public void onHistoryUpdated(WebView webView, String url, String title, boolean reload) {
    }

    @Override
    public final void onLoadingChanged(Boolean loading) {
    }

    @Override
    public void onMetaUpdated(String url, MyWebView.Meta meta) {
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public void onPageStarted() {
    }

    @Override
    public final void onPermissionRequest(String[] permissions, ToastUtils callback) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onReceivedTitle(WebView webView, String title, boolean changed) {
    }

    @Override
    public void onRefreshChanged(Boolean refreshing) {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams, WebActionListener listener) {
        return false;
    }

    @Override
    public final void onTitleChanged(String url, String title) {
    }

    @Override
    public final void onUrlChanged(String url) {
    }
}
