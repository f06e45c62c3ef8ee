/*
 * Events a web page tab (PageTab) listens to while its view exists, by kind:
 * 0 FilterRuleDidLoad: the content rules changed, so a loaded web page is reloaded to apply them;
 * 1 WindowLocationDidChangeBySPA: a single-page app changed its address; the active tab keeps the
 *   new url and title and the address bar shows the url;
 * 2 FetchMetaDidFinish: the page script sent its meta data; it is copied into the web view's Meta
 *   and handed to the tab's web listener like the native meta;
 * 3 RequestDesktopSite: the desktop-site switch of the page menu; kept in the active tab and applied
 *   to the web view, which reloads;
 * 4 BrowserUADidChange: the selected user agent changed; applied to the web view, which reloads;
 * 5 WebViewDoLoadTab: loads the active tab's url in this page;
 * 6 PluginNotifyReloadData: the extensions changed; a shown extension page is reloaded.
 */
package app.browser.tab2;

import java.util.ArrayList;
import java.util.Map;

import account.user.UserSession;
import app.action.TabManager;
import app.bookmarks.SyncTab;
import app.browser.tab.BrowserFragment;
import app.storage.DatabaseProvider;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.util.Event;
import db.Database;
import kotlin.jvm.functions.Function1;

public final class EventHandler implements Function1 {
    public final PageTab page;
    public final int kind;

    public EventHandler(PageTab page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && "true".equalsIgnoreCase(String.valueOf(value));
    }

    @Override
    public Object invoke(Object arg) {
        if (page.binding == null || !page.isAdded()) {
            return null;
        }
        Event event = (Event) arg;
        Map userInfo = event == null ? null : event.getUserInfo();
        ExtensionWebView webView = page.getWebView();
        SyncTab tab = TabManager.getInstance().activeTab;
        switch (kind) {
            case 0: {
                String url = webView.getUrl();
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    page.reloadPage();
                }
                return null;
            }
            case 1: {
                if (userInfo == null) {
                    return null;
                }
                String url = text(userInfo.get("url"));
                String title = text(userInfo.get("title"));
                if (url == null || url.isEmpty()) {
                    return null;
                }
                if (tab != null) {
                    tab.setUrl(url);
                    if (title != null && !title.isEmpty()) {
                        tab.title = title;
                    }
                    if (!tab.isDirty) {
                        tab.saveToDatabase("update");
                    }
                }
                BrowserPageStack stack = page.getBrowserFragment();
                BrowserFragment bar = stack == null || stack.pager == null ? null : stack.pager.getTabFragment();
                if (bar != null && bar.toolbarController != null) {
                    bar.url = url;
                    bar.toolbarController.setUrl(url);
                }
                return null;
            }
            case 2: {
                if (userInfo == null) {
                    return null;
                }
                MyWebView.Meta meta = webView.getMeta();
                Object description = userInfo.get("description");
                if (description != null) {
                    meta.description = String.valueOf(description);
                }
                Object image = userInfo.containsKey("imageUrl") ? userInfo.get("imageUrl") : userInfo.get("image");
                if (image != null) {
                    meta.imageUrl = String.valueOf(image);
                }
                Object icon = userInfo.containsKey("faviconUrl") ? userInfo.get("faviconUrl") : userInfo.get("icon");
                if (icon != null) {
                    meta.faviconUrl = String.valueOf(icon);
                }
                if (page.webListener != null) {
                    page.webListener.onMetaLoaded(webView.getUrl(), meta);
                }
                return null;
            }
            case 3: {
                boolean desktop = userInfo != null && isTrue(userInfo.containsKey("value") ? userInfo.get("value") : userInfo.get("RequestDesktopSite"));
                if (tab != null) {
                    tab.userInfo.put("RequestDesktopSite", desktop);
                    if (!tab.isDirty) {
                        tab.saveToDatabase("update");
                    }
                }
                webView.setRequestDesktopSite(desktop);
                page.reloadPage();
                return null;
            }
            case 4: {
                Database database = DatabaseProvider.settingStore();
                ArrayList rows = database.query("SELECT content FROM browser_ua WHERE user_id = ? AND selected = 1 LIMIT 1", UserSession.getInstance().currentUserId);
                database.close();
                if (!rows.isEmpty()) {
                    String ua = text(((Map) rows.get(0)).get("content"));
                    if (ua != null && !ua.isEmpty()) {
                        webView.setUserAgent(ua);
                        page.reloadPage();
                    }
                }
                return null;
            }
            case 5: {
                if (tab != null && tab.url != null && !tab.url.isEmpty()) {
                    page.loadTab(tab, tab.url, false, false);
                }
                return null;
            }
            default: {
                String url = webView.getUrl();
                if (url != null && url.startsWith("stay-extension://")) {
                    page.reloadPage();
                }
                return null;
            }
        }
    }
}
