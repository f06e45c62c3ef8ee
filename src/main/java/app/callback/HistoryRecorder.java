/*
 * Holds five references whose types depend on which interface method runs. As a LogCallback, log
 * records a visited page: it updates the SyncTab, writes or refreshes a histories row keyed by the
 * MD5 of the url plus a row for the site root, signals a reload, and refreshes the tab view. As
 * A7.m_2, DownloadTask.startRequest uses j to enqueue a replacement download request or to run the
 * failure action.
 */
package app.callback;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import account.user.UserSession;
import app.bookmarks.HistoryDao;
import app.bookmarks.SyncTab;
import app.browser.tab2.PageTab;
import app.browser.tab2.TabUpdateRunnable;
import app.browser.tab2.TabWebListener;
import app.compat.LogCallback;
import app.storage.BaseDao;
import app.ruletag.OaidCallback;
import app.task3.BitmapCallbackTask;
import collections.Listings;
import app.web.EventBus;
import app.web.Md5Util;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.util.Event;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HistoryRecorder implements A7.m_2, LogCallback {
    /**
     * In log, uri is the TabWebListener, holder the SyncTab and target the WebView. In j, uri is
     * the Uri, url a file path, title the download url, holder the DownloadTask and target the
     * failure Function0.
     */
    public final Object holder;
    public final Object target;
    public final Object uri;
    public final String url;
    public final String title;

    public HistoryRecorder(Object obj, String str, String str2, Object obj2, Object obj3) {
        this.uri = obj;
        this.url = str;
        this.title = str2;
        this.holder = obj2;
        this.target = obj3;
    }

    /**
     * The str argument is ignored; url and title come from construction.
     */
    @Override // app.compat.LogCallback
    public void log(String str) {
        String url = this.url;
        String title = this.title;
        SyncTab tab = (SyncTab) this.holder;
        TabWebListener listener = (TabWebListener) this.uri;
        PageTab page = listener.fragment;
        try {
            URL parsed = new URL(url);
            // file: pages and the error-page title return from log entirely, which also skips the
            // thumbnail refresh.
            if (parsed.getProtocol().equals("file")) {
                return;
            }
            if (title.equalsIgnoreCase("webpage not available")) {
                return;
            }
            tab.setUrl(url);
            tab.title = title;
            // Private tabs still get url and title, but no history rows and no reload event.
            if (!tab.isPrivate) {
                String root = parsed.getProtocol() + "://" + parsed.getHost() + "/";
                String uuid = Md5Util.md5(url);
                // The full url's MD5 is the row uuid, so revisits of one url update a single row
                // per user.
                boolean exists = page.historyDao.existsByUuid(UserSession.getInstance().userId, uuid);
                HistoryDao dao = page.historyDao;
                if (!exists) {
                    HashMap map = new HashMap<>();
                    Date created = new Date();
                    Date updated = new Date();
                    String iconUrl = root + "favicon.ico";
                    String userId = UserSession.getInstance().userId;
                    // New rows get visited 1, a serialised empty map, a root favicon url and
                    // is_append_domain 0.
                    Object[] args = new Object[]{
                            uuid, title, url, "", iconUrl, "", userId, "", 1,
                            BaseDao.json.toJson(map), created.getTime(), updated.getTime(), 0, 0, 0
                    };
                    dao.db.execute("INSERT INTO histories(uuid,title,url,image_url, icon_url, description, user_id,`from`,visited,user_info_json,create_time,update_time,image_width,image_height,is_append_domain) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                            args);
                } else {
                    // Existing rows only get the new title and update_time; visited is not
                    // incremented.
                    String userId = UserSession.getInstance().userId;
                    Long now = new Date().getTime();
                    Object[] args = new Object[]{title, now, userId, uuid};
                    dao.db.execute("UPDATE histories SET title = ?, update_time = ? WHERE user_id = ? AND uuid = ?",
                            args);
                }
                // The site root gets its own entry, flagged as an appended domain.
                if (!root.equals(url)) {
                    String rootUuid = Md5Util.md5(root);
                    // The root row is inserted once with an empty title and is never updated here.
                    if (!dao.existsByUuid(UserSession.getInstance().userId, rootUuid)) {
                        HashMap map = new HashMap<>();
                        Date created = new Date();
                        Date updated = new Date();
                        String iconUrl = root.concat("favicon.ico");
                        String userId = UserSession.getInstance().userId;
                        Object[] args = new Object[]{
                                rootUuid, "", root, "", iconUrl, "", userId, "", 1,
                                BaseDao.json.toJson(map), created.getTime(), updated.getTime(), 0, 0, 1
                        };
                        dao.db.execute("INSERT INTO histories(uuid,title,url,image_url, icon_url, description, user_id,`from`,visited,user_info_json,create_time,update_time,image_width,image_height,is_append_domain) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                args);
                    }
                }
                EventBus.post(new Event.HistoryNotifyReloadData(null), 0L);
            }
        } catch (MalformedURLException e) {
            // Not a valid URL: no history entry, the thumbnail is still refreshed below.
        }
        // Private tabs and malformed urls also reach this step; only a MyWebView gets the
        // TabUpdateRunnable posted.
        WebView webView = (WebView) this.target;
        if (webView instanceof MyWebView) {
            View view = webView;
            TabUpdateRunnable update = new TabUpdateRunnable(listener, tab, title, url);
            view.post(new BitmapCallbackTask(view, 11, update));
        }
    }

    /**
     * With neither a Uri nor a file path, only the failure action runs, if present. Otherwise the
     * Uri takes precedence. The it argument is checked but not used.
     */
    @Override // A7.m_2
    public void j(Object obj) {
        T7.h_2.e((q7.e_2) obj, "it");
        Uri uri = (Uri) this.uri;
        String filePath = this.url;
        kotlin.jvm.functions.Function0 onFailure = (kotlin.jvm.functions.Function0) this.target;
        if (uri == null && filePath == null) {
            if (onFailure != null) {
                onFailure.invoke();
            }
        } else {
            String downloadUrl = this.title;
            q7.o_2 request;
            if (uri != null) {
                request = new q7.o_2(uri, downloadUrl);
            } else {
                T7.h_2.b(filePath);
                request = new q7.o_2(downloadUrl, filePath);
            }
            DownloadTask task = (DownloadTask) this.holder;
            Map extras = task.bean.extras;
            if (extras != null) {
                for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                    request.r((String) entry.getKey(), (String) entry.getValue());
                }
            }
            // The failure action travels with the new request into OaidCallback mode 2.
            OaidCallback callback = new OaidCallback(2, onFailure);
            Listings.enqueue(task.fetcher, request, callback);
        }
    }
}
