package app.swipe;

import com.zennodor.stay.ui.widget.MyWebView;

import app.browser.tab2.TabWebListener;
import app.util.WebViewEvaluator;

import util.BundleUtil;

/**
 * What the gestures over a page's fullscreen video act on: the page of {@link #listener}, whose
 * video gets its playback rate changed (a long press plays faster or slower until released).
 */
public final class SwipeCallback {
    public final Object listener;

    public SwipeCallback(TabWebListener listener) {
        this.listener = listener;
    }

    /** Sets the playback rate of the page's video. */
    public final void setRate(float rate) {
        MyWebView webView = ((TabWebListener) this.listener).fragment.getWebView();
        if (webView != null) {
            WebViewEvaluator.dispatchWebEvent(webView, 17, BundleUtil.toMap("name", "playbackRate", "playbackRate", rate));
        }
    }
}
