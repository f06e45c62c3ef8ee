/*
 * Routes WebView chrome events according to mode, which each constructor fixes. Mode 0 is built
 * with a VideoParserWebView owner and adds only progress forwarding to that view's listener; every
 * other event falls through to the WebChromeClient defaults. Mode 1 starts with no owner, and the
 * code casts owner, a public field, to WebViewCallback. Most mode 1 events run the default
 * handling first and then forward to that callback if one is set. Permission and file-chooser
 * requests are handed to it directly instead.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zennodor.stay.download.VideoParserWebView;
import com.zennodor.stay.ui.widget.WebViewCallback;

public final class ChromeClient extends WebChromeClient {
    /**
     * Only ever 0 or 1 here; onProgressChanged tests for 0 and treats anything else like mode 1,
     * while the other overrides test for 1.
     */
    public final int mode;
    /**
     * Null in mode 1 until assigned from outside; while it is null, mode 1 branches do only their
     * default work, or nothing at all for onPermissionRequest.
     */
    public Object owner;

    public ChromeClient() {
        this.mode = 1;
    }

    public ChromeClient(VideoParserWebView owner) {
        super();
        this.mode = 0;
        this.owner = owner;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        switch (mode) {
            case 1:
                // In mode 1 the default video poster is replaced by a freshly created 1×1 bitmap.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            default:
                return super.getDefaultVideoPoster();
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        switch (mode) {
            case 1:
                super.onCloseWindow(window);
                WebViewCallback webViewCallback = (WebViewCallback) owner;
                if (webViewCallback != null) {
                    webViewCallback.onCloseWindow();
                    return;
                }
                return;
            default:
                super.onCloseWindow(window);
                return;
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        switch (mode) {
            case 1:
                T7.h_2.e(origin, "origin");
                T7.h_2.e(callback, "callback");
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                WebViewCallback webViewCallback = (WebViewCallback) owner;
                if (webViewCallback != null) {
                    // By now the default handling has already run; the owner then receives the
                    // fine-location permission name with an object built from the WebView callback
                    // and the origin.
                    webViewCallback.onPermissionRequest(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new e3.c_2(callback, 24, origin));
                    return;
                }
                return;
            default:
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                return;
        }
    }

    @Override
    public void onHideCustomView() {
        switch (mode) {
            case 1:
                super.onHideCustomView();
                WebViewCallback webViewCallback = (WebViewCallback) owner;
                if (webViewCallback != null) {
                    webViewCallback.onHideCustomView();
                    return;
                }
                return;
            default:
                super.onHideCustomView();
                return;
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        switch (mode) {
            case 1:
                T7.h_2.e(request, "request");
                // Unlike the other mode 1 overrides, this one does not call super: the camera and
                // microphone permission names and a wrapper around the request go only to the
                // owner.
                WebViewCallback webViewCallback = (WebViewCallback) owner;
                if (webViewCallback != null) {
                    webViewCallback.onPermissionRequest(new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"}, new l.f_2(request));
                    return;
                }
                return;
            default:
                super.onPermissionRequest(request);
                return;
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        switch (mode) {
            case 0:
                // Mode 0 assumes owner is a VideoParserWebView whose listener is non-null; the
                // WebView progress value, 0 to 100, passes through unchanged.
                super.onProgressChanged(view, newProgress);
                ((VideoParserWebView) owner).listener.onStatusChanged(newProgress);
                return;
            default:
                super.onProgressChanged(view, newProgress);
                WebViewCallback webViewCallback = (WebViewCallback) owner;
                if (webViewCallback != null) {
                    webViewCallback.onProgressChanged(newProgress);
                    return;
                }
                return;
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        switch (mode) {
            case 1:
                super.onShowCustomView(view, callback);
                WebViewCallback webViewCallback = (WebViewCallback) owner;
                if (webViewCallback != null) {
                    webViewCallback.onShowCustomView(view, callback);
                    return;
                }
                return;
            default:
                super.onShowCustomView(view, callback);
                return;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        switch (mode) {
            case 1:
                T7.h_2.e(webView, "webView");
                T7.h_2.e(filePathCallback, "filePathCallback");
                T7.h_2.e(fileChooserParams, "fileChooserParams");
                WebViewCallback webViewCallback = (WebViewCallback) owner;
                // With an owner, its return value decides whether the chooser counts as handled,
                // and the owner is also passed as the last argument; without one, the default
                // implementation answers.
                return webViewCallback != null ? webViewCallback.onShowFileChooser(webView, filePathCallback, fileChooserParams, webViewCallback) : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            default:
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
