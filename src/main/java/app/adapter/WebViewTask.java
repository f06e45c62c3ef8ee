/*
 * Runnable with two modes over an ExtensionWebView: mode 0 reports back and forward availability
 * to actionListener, and any other mode scrolls the view to 0,0.
 */
package app.adapter;

import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.WebViewCallback;

public final class WebViewTask implements Runnable {
    public final int mode;
    public final ExtensionWebView webView;

    public WebViewTask(ExtensionWebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ExtensionWebView extensionWebView = this.webView;
                WebViewCallback webViewCallback = extensionWebView.actionListener;
                if (webViewCallback != null) {
                    // canGoBack goes to onLoadStateChanged and canGoForward to onLoadingChanged,
                    // in that order. The second call reads actionListener again.
                    webViewCallback.onLoadStateChanged(extensionWebView.canGoBack());
                    extensionWebView.actionListener.onLoadingChanged(extensionWebView.canGoForward());

                    break;
                }
                break;
            default:
                ExtensionWebView extensionWebView2 = this.webView;
                String str = MyWebView.browserScript;
                extensionWebView2.scrollTo(0, 0);
                break;
        }
    }
}
