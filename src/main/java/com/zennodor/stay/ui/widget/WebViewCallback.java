/*
 * Declares the callbacks that a tab's web view reports to its host. They cover page paths and
 * titles, load progress and state, downloads, file choosers, cropping, permissions, full-screen
 * custom views, web messages and history updates. Three default methods map other call shapes onto
 * it: onPageCommitVisible and onPageLoadError forward their arguments to onUpdateVisitedHistory
 * and onPageInfoChanged, and onPermissionRequest answers no. An implementer therefore only has to
 * supply the abstract methods.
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

public interface WebViewCallback {
  void onOpenPath(String path, String title);
  void onImagesLoaded(String baseUri, String data, String type, ArrayList imageUrls);
  void onAdDetected(Boolean isAd);



  boolean onShowFileChooser(WebView webView, ValueCallback callback, WebChromeClient.FileChooserParams fileChooserParams, WebViewCallback adapter);

  void onCropImage(Uri originalUri, String cropFileName);
  void onDownloadStart(String url, String userAgent, MediaType contentDisposition, Long contentLength);

  void onRequestPermissions(String[] permissions, ToastUtils permissionCallback);

  void onProgressChanged(int percent);
  void onLoadingChanged(Boolean isAd);
  void onHideCustomView();
  void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);
  void onMetaLoaded(String path, MyWebView.Meta webMessagePorts);
  void onCloseWindow();
  void onTitleChanged(String title);

  void onPageReady();
  void onMessage(Map webMessagePorts, TabCallback callback);
  void onUpdateVisitedHistory(WebView view, String url, boolean isReload);
  void onPageInfoChanged(WebView view, String refreshedHistory,String webMessagePorts, boolean callback);

  void onInterceptionChanged(Boolean aBoolean);

  // Called by MyWebView, MultiWebViewClient and WebViewTask under these names; implemented by TabWebListener and BrowserChromeClient.
  default void onVisibilityChanged(Boolean finished) {}
  default void onLoadStateChanged(Boolean canGoBack) {}
  // Older names of onUpdateVisitedHistory and onPageInfoChanged (BitmapCallbackTask, listeners).
  default void onPageCommitVisible(WebView view, String url, boolean isReload) { onUpdateVisitedHistory(view, url, isReload); }
  /**
   * The error description goes into the third String slot of onPageInfoChanged and isMainFrame
   * into its boolean slot, so implementers of onPageInfoChanged receive error data in those
   * positions.
   */
  default void onPageLoadError(WebView view, String url, String description, boolean isMainFrame) { onPageInfoChanged(view, url, description, isMainFrame); }
  // A page asks for permissions (ChromeClient); a callback that does not decide denies.
  default void onPermissionRequest(String[] permissions, PermissionAnswer callback) { callback.onDenied(); }
}
