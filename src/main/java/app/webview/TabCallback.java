/*
 * A single ValueCallback that runs one of several browser follow-up actions, chosen by kind, once
 * an asynchronous result arrives. The constructor stores an owner and a target whose types depend
 * on the kind, and onReceiveValue casts them together with the delivered value. Voices, created
 * tabs and captured images go back to extension JavaScript callbacks. Other kinds close the
 * browser activity, write a tab snapshot to storage, swap in a new web view for a new tab, remove
 * read mode, or forward a value to a web-view task. A kind that does not match the stored types
 * fails with ClassCastException only when the value arrives.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.c_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import account.user.UserSession;

import app.action.TabManager;
import app.adapter.WebViewTask2;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.browser.tab.BrowserFragment;
import app.browser.tab2.PageTab;
import app.browser.tab2.TabWebListener;
import app.click.DispatchingTouchListener;
import app.databinding.ExtensionPageBinding;
import app.bookmarks.TempTabDao;
import app.filter2.Filter;
import app.sheet.MessageSheetPage;
import app.web.EventBus;
import app.web.ViewUtils;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.WebViewLayout;
import com.zennodor.stay.util.Event;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.javascriptapis.Tabs;
import com.zennodor.stay.webextension.javascriptapis.tts.Tts;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TabCallback implements ValueCallback<Object> {
    /**
     * Selects the branch in onReceiveValue; the JsFunction constructor sets 2, and any value above
     * 7 falls to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object owner;

    /**
     * Shortcut for kind 2, where the target is the JavaScript callback and the owner is the web
     * view that asked for the tab.
     */
    public TabCallback(JsFunction target, MyWebView owner) {
        this.kind = 2;
        this.target = target;
        this.owner = owner;
    }

    /**
     * General form; the caller must pair kind with matching types, for example kind 6 needs a
     * PageTab owner and a String URL target.
     */
    public TabCallback(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        Object obj2 = this.owner;
        Object obj3 = this.target;
        switch (this.kind) {
            case 0:
                Tts.deliverVoices((Tts) obj2, (JsFunction) obj3, (Set) obj);
                break;
            case 1:
                BrowserFragment browserFragment = (BrowserFragment) obj2;
                // The value is a Boolean, and false does nothing. On true, the active tab is
                // cleared and the page tab is marked not to be destroyed on exit before the
                // activity closes.
                if (((Boolean) obj).booleanValue()) {
                    TabManager.getInstance().setActiveTab(null);
                    ((PageTab) obj3).destroyOnExit = Boolean.FALSE;
                    Activity activity = browserFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                        // Passing 0, 0 right after finish suppresses the exit animation.
                        activity.overridePendingTransition(0, 0);
                        break;
                    }
                }
                break;
            case 2:
                Tabs.deliverCreatedTab((JsFunction) obj3, (MyWebView) obj2, (Tabs.Tab) obj);
                break;
            case 3:
                Tabs.deliverCapturedImage((Tabs) obj2, (JsFunction) obj3, (String) obj);
                break;
            case 4:
                final MessageSheetPage messageSheetPage = (MessageSheetPage) obj2;
                final Filter filter = (Filter) obj3;
                messageSheetPage.showMessage(filter.title, "", true);
                break;
            case 5:
                // The value is the tab snapshot to save. The target callback gets FALSE when there
                // is no active tab and TRUE once either save path has run.
                SyncTab tab = (SyncTab) obj;
                PageTab tabOwner = (PageTab) obj2;
                SyncTab activeTab = TabManager.getInstance().activeTab;
                ValueCallback callback = (ValueCallback) obj3;
                if (activeTab == null) {
                    callback.onReceiveValue(Boolean.FALSE);
                } else {
                    // A dirty active tab is overwritten in tmp_tabs; otherwise the stored copy is
                    // looked up and updated.
                    if (activeTab.isDirty) {
                        // The active tab's previous screenshot file is removed before the
                        // snapshot's own screenshot path is written.
                        String screenshotUrl = activeTab.screenshotUrl;
                        if (screenshotUrl != null) {
                            try {
                                Path path = Paths.get(screenshotUrl);
                                Files.delete(path);
                            } catch (Exception e) {
                                // removing the old screenshot is best effort
                            }
                        }
                        TempTabDao tmpTabDao = tabOwner.tabStore;
                        // The order must match the placeholders: thirteen SET values from title to
                        // tab_pos, then user_id, uuid and parent_id for the WHERE clause, sixteen
                        // in all. Booleans are stored as 1 or 0.
                        Object[] args = new Object[16];
                        args[0] = tab.title;
                        args[1] = tab.description;
                        args[2] = tab.screenshotUrl;
                        args[3] = tab.url;
                        args[4] = tab.imageUrl;
                        args[5] = tab.iconUrl;
                        args[6] = TempTabDao.json.toJson(tab.userInfo);
                        args[7] = c_2.h();
                        args[8] = tab.isPrivate ? 1 : 0;
                        args[9] = tab.imageWidth;
                        args[10] = tab.imageHeight;
                        args[11] = tab.pinned ? 1 : 0;
                        args[12] = tab.tabPos;
                        String tabUserId = tab.userId;
                        String tabUuid = tab.uuid;
                        String tabParentId = tab.parentId;
                        args[13] = tabUserId;
                        args[14] = tabUuid;
                        args[15] = tabParentId;
                        tmpTabDao.db.execSQL("UPDATE tmp_tabs SET title = ?, description = ?, screenshot_url = ?, url = ?, image_url = ?, icon_url = ?, user_info_json = ?, update_time = ?, is_private = ?, image_width = ?, image_height = ?,pin = ?, tab_pos = ? WHERE user_id = ? AND uuid = ? AND parent_id = ?",
                                args);
                    } else {
                        String userId = UserSession.getInstance().userId;
                        String parentId = tab.parentId;
                        String uuid = tab.uuid;
                        TabDao2 tabDao = tabOwner.tabDao;
                        // Looked up by the session user plus the tab's parent id and uuid. When
                        // nothing is stored, nothing is written, but the reload event and TRUE are
                        // still sent.
                        SyncTab storedTab = tabDao.findTab(userId, parentId, uuid);
                        if (storedTab != null) {
                            String storedScreenshot = storedTab.screenshotUrl;
                            if (storedScreenshot != null) {
                                try {
                                    Path path = Paths.get(storedScreenshot);
                                    Files.delete(path);
                                } catch (Exception e) {
                                    // removing the old screenshot is best effort
                                }
                            }
                            // Owner comes from the current session and pinned from the active tab,
                            // so the saved row keeps both.
                            tab.userId = UserSession.getInstance().userId;
                            tab.pinned = activeTab.pinned;
                            tab.saveToDatabase("update");
                            // Other open-tab views are notified only when the DAO reports sync for
                            // this user and parent.
                            if (tabDao.hasRemoteSync(tab.userId, tab.parentId)) {
                                tab.notifyOpenedTabs("update");
                            }
                        }
                    }
                    ConcurrentHashMap listeners = EventBus.listeners;
                    // Posted with zero delay in both save paths, before the callback is told TRUE.
                    EventBus.post(new Event.OpenedTabNotifyReloadData(null), 0L);
                    callback.onReceiveValue(Boolean.TRUE);
                }
                break;
            case 6:
                // The target is the URL of the new tab, whose data becomes active before any views
                // change.
                String url = (String) obj3;
                PageTab pageTab = (PageTab) obj2;
                SyncTab tabData = TabManager.createTab(url, null, null);
                TabManager.getInstance().setActiveTab(tabData);
                WebViewLayout webViewLayout = ((ExtensionPageBinding) pageTab.binding).webViewLayout;
                TabWebListener tabWebListener = pageTab.webListener;
                DispatchingTouchListener dispatchingTouchListener = pageTab.tabCallback;
                webViewLayout.detachCurrentWebView();
                MyWebView myWebView = webViewLayout.webView;
                SyncTab syncTab = myWebView.tabData;
                // With no tab data or no pending change, the old view is cached under the layout's
                // current tabId, which must happen before tabId is reassigned below. Otherwise the
                // old view is moved into the activity's content root and hidden, where 4 is
                // View.INVISIBLE.
                if (syncTab == null || !syncTab.pendingChange) {
                    WebViewLayout.webCaches.put(webViewLayout.tabId, myWebView);
                } else {
                    Context context = webViewLayout.getContext();
                    View rootView = ViewUtils.findRootView(context);
                    if (rootView != null) {
                        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
                        if (viewGroup != null) {
                            viewGroup.addView(webViewLayout.webView);
                        }
                    }
                    webViewLayout.webView.setVisibility(4);
                }
                View viewInflate = LayoutInflater.from(webViewLayout.getContext()).inflate(R.layout.tab_webview, webViewLayout, false);
                ExtensionWebView newWebView = viewInflate instanceof ExtensionWebView ? (ExtensionWebView) viewInflate : null;
                webViewLayout.addView(newWebView);
                // Gives the new view the layout's current bounds at once, so it has a size before
                // the next layout pass.
                newWebView.setLeftTopRightBottom(0, 0, webViewLayout.getWidth(), webViewLayout.getHeight());
                webViewLayout.webView = newWebView;
                newWebView.tabData = tabData;
                webViewLayout.tabId = tabData.uuid;
                newWebView.flagM = true;
                newWebView.setActionListener(tabWebListener);
                webViewLayout.webView.setOnTouchListener(dispatchingTouchListener);
                // Marks the layout not to cache the view it now holds.
                webViewLayout.needCache = false;
                if (webViewLayout.webView.restoreTab(Boolean.FALSE, Boolean.FALSE)) {
                    webViewLayout.webView.loadUrl(tabData.url);
                }
                // Reports a not-loading state for the new view.
                webViewLayout.webView.notifyLoadState(Boolean.FALSE);
                break;
            case 7:
                BrowserFragment currentFragment = (BrowserFragment) obj2;
                // The target is a mode string; read mode is left in place for "replace" or when
                // there is no fragment.
                if (currentFragment != null && !((String) obj3).equals("replace")) {
                    currentFragment.removeReadModeFragment();
                }
                break;
            default:
                // The value is a String, and the task is posted to the view's message queue to run
                // on the UI thread with the target callback and flag 1.
                String str = (String) obj;
                String str2 = MyWebView.browserScript;
                MyWebView targetView = (MyWebView) obj2;
                targetView.post(new WebViewTask2(targetView, str, (ValueCallback) obj3, 1));
                break;
        }
    }
}
