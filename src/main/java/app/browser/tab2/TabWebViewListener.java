/*
 * Lighter web view callback for a page tab that overrides a handful of adapter methods. A metadata
 * load copies favicon and preview image onto the stored row of the active tab and refreshes the
 * matching history rows. Progress, window close, history updates and page info changes are posted
 * to the fragment's main handler as small tasks. Window close, history updates and page info
 * changes are TabStateTask codes 1, 0 and 2, which set or reset the current tab's scroll offset.
 */
package app.browser.tab2;

import android.webkit.WebView;

import account.user.UserSession;

import app.action.TabManager;
import app.bookmarks.SyncTab;
import app.click.DeferredActionTask;
import app.storage.BaseDao;
import app.ui.dialog.BooleanResultCallback;
import app.web.Md5Util;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.WebViewCallbackAdapter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public final class TabWebViewListener extends WebViewCallbackAdapter {
    public final PageTab fragment;

    public TabWebViewListener(PageTab fragment) {
        this.fragment = fragment;
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallbackAdapter, com.zennodor.stay.ui.widget.WebViewCallback
    public final void onMetaLoaded(String url, MyWebView.Meta meta) {
        SyncTab tab = TabManager.getInstance().activeTab;
        if (tab != null) {
            PageTab subscribeFragment = this.fragment;
            // Reloads the active tab's stored row by user, parent and uuid. When no row matches,
            // neither the tab nor history is touched.
            SyncTab bookmarkTab = subscribeFragment.tabDao.findTab(tab.userId, tab.parentId, tab.uuid);
            if (bookmarkTab != null) {
                bookmarkTab.iconUrl = meta.faviconUrl;
                bookmarkTab.imageUrl = meta.imageUrl;
                bookmarkTab.imageWidth = meta.imageWidth;
                bookmarkTab.imageHeight = meta.imageHeight;
                subscribeFragment.tabDao.update(bookmarkTab);
                try {
                    URL webpageUrl = new URL(url);
                    String baseUrl = webpageUrl.getProtocol() + "://" + webpageUrl.getHost() + "/";
                    // History rows are keyed by the MD5 of a URL, so the full page and its origin
                    // each map to their own row. Rows are only updated, never inserted.
                    String udid = Md5Util.md5(url);
                    boolean histories = subscribeFragment.historyDao.existsByUuid(UserSession.getInstance().currentUserId, udid);
                    if (histories) {
                        BaseDao baseDao = subscribeFragment.historyDao;
                        Object[] params = new Object[6];
                        String userId = UserSession.getInstance().currentUserId;
                        params[0] = meta.imageUrl;
                        params[1] = meta.faviconUrl;
                        params[2] = meta.description;
                        params[3] = new Date().getTime();
                        params[4] = udid;
                        params[5] = userId;
                        baseDao.database.execute("UPDATE histories SET image_url = ?, icon_url = ?, description = ?, update_time = ? WHERE uuid = ? AND user_id = ?", params);
                    }
                    // When the page is not the origin itself, the origin's history row also gets
                    // the favicon. A URL that fails to parse skips both history updates, but the
                    // tab row is already saved.
                    if (!baseUrl.equals(url)) {
                        String udid2 = Md5Util.md5(baseUrl);
                        boolean baseUrlHistories = subscribeFragment.historyDao.existsByUuid(UserSession.getInstance().currentUserId, udid2);
                        if (baseUrlHistories) {
                            BaseDao baseDao2 = subscribeFragment.historyDao;
                            Object[] params2 = new Object[4];
                            String userId = UserSession.getInstance().currentUserId;
                            params2[0] = meta.faviconUrl;
                            params2[1] = new Date().getTime();
                            params2[2] = userId;
                            params2[3] = udid2;
                            baseDao2.database.execute("UPDATE histories SET icon_url = ?, update_time = ? WHERE user_id = ? AND uuid = ?", params2);
                        }
                    }
                } catch (MalformedURLException e) {
                }
            }
        }
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallbackAdapter, com.zennodor.stay.ui.widget.WebViewCallback
    public final void onProgressChanged(int newProgress) {
        // Progress is handed to a DeferredActionTask with code 11 on the main handler rather than
        // applied here.
        this.fragment.mainHandler.post(new DeferredActionTask(this, newProgress, 11));
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallbackAdapter, com.zennodor.stay.ui.widget.WebViewCallback
    public final void onCloseWindow() {
        this.fragment.mainHandler.post(new TabStateTask(this, 1));
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallbackAdapter, com.zennodor.stay.ui.widget.WebViewCallback
    public final void onUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        this.fragment.mainHandler.post(new TabStateTask(this, 0));
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallbackAdapter, com.zennodor.stay.ui.widget.WebViewCallback
    public final void onPageInfoChanged(WebView view, String method, String description, boolean isMainFrame) {
        // Posts code 2 to reset the scroll offset. Then, only for the app's own web view class, it
        // requests a screenshot whose result goes to a callback with code 18.
        this.fragment.mainHandler.post(new TabStateTask(this, 2));
        if (view instanceof MyWebView) {
            ((MyWebView) view).captureScreenshot(new BooleanResultCallback(18, this));
        }
    }
}
