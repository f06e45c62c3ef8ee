/*
 * Gives every method of WebViewCallback an empty body, so a listener can subclass it and override
 * only what it handles. Several members are final: onOpenPath, onCropImage, onRequestPermissions,
 * onImagesLoaded, onInterceptionChanged, onTitleChanged and onMessage do nothing in any subclass.
 * The interface defaults still apply, so onPageCommitVisible and onPageLoadError reach the empty
 * onUpdateVisitedHistory and onPageInfoChanged here, and onPermissionRequest denies.
 */
package com.zennodor.stay.ui.widget;

import app.download.MediaType;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Map;

import app.ui.ToastUtils;

import app.webview.TabCallback;

public abstract class WebViewCallbackAdapter implements WebViewCallback {
  @Override
  public void onProgressChanged(int percent) {}

  @Override
  public void onMetaLoaded(String uri, MyWebView.Meta meta) {}

  @Override
  public void onCloseWindow() {}

  @Override
  public void onPageReady() {}

  @Override
  public void onHideCustomView() {}

  @Override
  public void onAdDetected(Boolean isLoading) {}

  @Override
  public void onLoadingChanged(Boolean isLoading) {}

  @Override
  public final void onOpenPath(String uri, String originalUrl) {}

  /**
   * Left open for override, and this is also where the default onPageLoadError ends up.
   */
  @Override
  public void onPageInfoChanged(WebView view, String url, String icon, boolean title) {}

  @Override
  public final void onCropImage(Uri result, String callback) {}

  @Override
  public void onUpdateVisitedHistory(WebView view, String favorites, boolean historyUrls) {}

  @Override
  public void onShowCustomView(View view, WebChromeClient.CustomViewCallback request) {}

  @Override
  public final void onRequestPermissions(String[] source, ToastUtils view) {}

  @Override
  public final void onImagesLoaded(String baseUri, String data, String type, ArrayList imageUrls) {}

  @Override
  public final void onInterceptionChanged(Boolean interception) {}

  @Override
  public void onDownloadStart(String metaData, String callback, MediaType dataUrl, Long isFavicon) {}

  @Override
  public final void onTitleChanged(String title) {}

  @Override
  public final void onMessage(Map fileChooserParams, TabCallback callback) {}

  @Override
  public boolean onShowFileChooser(
      WebView webView,
      ValueCallback filePathCallback,
      WebChromeClient.FileChooserParams fileChooserParams,
      WebViewCallback adapter) {
    // A subclass that does not override this returns false to whoever asked for the chooser.
    return false;
  }
}
