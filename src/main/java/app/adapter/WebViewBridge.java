/*
 * ServiceWorkerClient that holds a MyWebView and overrides nothing, so service worker requests get
 * the default handling.
 */
package app.adapter;

import android.webkit.ServiceWorkerClient;

import com.zennodor.stay.ui.widget.MyWebView;

public final class WebViewBridge extends ServiceWorkerClient {
    public final MyWebView webView;

    public WebViewBridge(MyWebView myWebView) {
        this.webView = myWebView;
    }
}
