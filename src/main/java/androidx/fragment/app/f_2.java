// The shrunk name of a group of the app's own small Runnables (R8 merged them into one class with an int kind;
// it sits in androidx.fragment.app only because of that). Kind 2 (TabWebListener.onUpdateVisitedHistory) is the
// rest of a page commit: the active tab and the history get the committed address, off the main thread on the
// page's history queue.
package androidx.fragment.app;

import android.webkit.WebView;

import app.action.TabManager;
import app.bookmarks.SyncTab;
import app.browser.tab2.PageTab;
import app.browser.tab2.TabWebListener;
import app.callback.HistoryRecorder;
import app.compat.HandlerQueue;

import java.util.UUID;

public final class f_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public f_2(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        if (this.kind != 2) {
            return;
        }
        TabWebListener listener = (TabWebListener) this.a;
        String url = (String) this.b;
        SyncTab tab = TabManager.getInstance().activeTab;
        if (tab == null || url == null || url.isEmpty()) {
            return;
        }
        PageTab page = listener.fragment;
        WebView webView = page.getWebView();
        String title = webView != null && webView.getTitle() != null ? webView.getTitle() : "";
        if (page.threadPool == null) {
            synchronized (page) {
                if (page.threadPool == null) {
                    page.threadPool = new HandlerQueue("thread.web-browser." + UUID.randomUUID().toString().toUpperCase(), 0);
                }
            }
        }
        page.threadPool.postToQueue(new HistoryRecorder(listener, url, title, tab, webView), null);
    }
}
