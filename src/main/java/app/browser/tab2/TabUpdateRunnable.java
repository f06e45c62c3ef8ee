package app.browser.tab2;

import android.os.Bundle;

import app.action.ExtensionFiles;
import app.bookmarks.SyncTab;

/**
 * After a page was recorded in the history (HistoryRecorder), takes the WebView's saved state:
 * the tab gets the page's title and URL, its stored row (tmp_tabs or tabs) is updated through the
 * listener's onOpenPath, and its WebView state is stored under the tab's uuid so the tab can be
 * restored later.
 */
public final class TabUpdateRunnable implements StateCallback {
    public final TabWebListener listener;
    public final SyncTab tab;
    public final String title;
    public final String url;

    public TabUpdateRunnable(TabWebListener listener, SyncTab tab, String title, String url) {
        this.listener = listener;
        this.tab = tab;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onReceiveValue(Bundle state) {
        if (url != null) {
            tab.setUrl(url);
        }
        if (title != null) {
            tab.title = title;
        }
        listener.onOpenPath(tab.url, tab.title);
        if (tab.uuid != null) {
            ExtensionFiles.saveTabState(state, tab.uuid);
        }
    }
}
