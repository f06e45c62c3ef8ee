package app.browser.tab2;

import android.webkit.ValueCallback;

import app.bookmarks.SyncTab;
import app.web.EventBus;

import com.zennodor.stay.util.Event;
import com.zennodor.stay.webextension.javascriptapis.Tabs;

/**
 * Posted on the page's main handler once a page (chrome.tabs.create) had a tab opened: the tab
 * lists reload, and the caller gets the new tab's description. Kind 0: opened in the background
 * (active false); kind 1: opened in front, so the page loads the new active tab.
 */
public final class BackgroundTabTask implements Runnable {
    public final TabWebListener listener;
    public final SyncTab tab;
    public final int kind;
    public final ValueCallback callback;

    public BackgroundTabTask(TabWebListener listener, SyncTab tab, int kind, ValueCallback callback) {
        this.listener = listener;
        this.tab = tab;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventBus.postDelayed(new Event.OpenedTabNotifyReloadData(null), 0L);
        if (this.kind == 1) EventBus.postDelayed(new Event.WebViewDoLoadTab(null), 0L);
        if (this.callback != null && this.tab != null) {
            Tabs.Tab description = new Tabs.Tab.Builder()
                    .id(this.tab.uuid == null ? 0 : this.tab.uuid.hashCode())
                    .url(this.tab.url)
                    .title(this.tab.title)
                    .index(this.tab.tabPos)
                    .active(this.kind == 1)
                    .build();
            this.callback.onReceiveValue(description);
        }
    }
}
