package app.adapter;

import app.worker.WorkerBase;

import com.zennodor.stay.ui.widget.MyWebView;

public final class WebViewBridge extends WorkerBase {
    public final MyWebView webView;

    public WebViewBridge(MyWebView myWebView) {
        this.webView = myWebView;
    }
}
