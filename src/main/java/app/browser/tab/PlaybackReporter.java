/*
 * Sends a playback state and current time as web event 14 to the web view of the page tab found
 * for the given BrowserFragment; nothing is sent when no page tab is found.
 */
package app.browser.tab;

import app.browser.tab2.PageTab;
import app.util.WebViewEvaluator;
import app.tabs.TabLookup;
import util.BundleUtil;

public final class PlaybackReporter {
    public final BrowserFragment fragment;

    public PlaybackReporter(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    public final void sendPlaybackState(String state, float currentTime) {
        BrowserFragment browserFragment = this.fragment;
        PageTab pageTab = TabLookup.findPageTab(browserFragment);
        if (pageTab != null) {
            WebViewEvaluator.dispatchWebEvent(
                    pageTab.getWebView(), 14,
                    BundleUtil.mapOf("state", state, "currentTime", currentTime));
        }
    }
}
