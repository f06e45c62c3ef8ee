/*
 * Passes WebView download requests to the view's actionListener as MediaType.File downloads, with
 * only the url and content disposition. userAgent, mimetype and contentLength are dropped, and
 * nothing happens when no listener is set.
 */
package app.adapter;

import android.webkit.DownloadListener;

import app.download.MediaType;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.WebViewCallback;

public final class WebViewDownloadListener implements DownloadListener {
    public final MyWebView webView;

    public WebViewDownloadListener(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        WebViewCallback webViewCallback = this.webView.actionListener;
        if (webViewCallback != null) {
            webViewCallback.onDownloadStart(url, contentDisposition, MediaType.File, null);
        }
    }
}
