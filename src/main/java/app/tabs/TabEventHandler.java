/*
 * Handles bus events for TabBarFragment, with kind choosing the action: 0 resumes a tab sent from
 * the tabs list, 1 opens a bookmark, 2 opens a history entry, 3 restores picture-in-picture, and
 * any other kind selects a tab by index. Tabs are opened through owner.openTab, which makes them
 * active and starts BrowserActivity. Kinds 1 and 2 first create a fresh tab from the stored URL
 * and record the source uuid in its userInfo.
 */
package app.tabs;

import app.callback.ResultCallback;

import app.util.WebViewEvaluator;

import app.action.TabManager;

import app.bookmarks.Bookmark;
import app.bookmarks.HistoryDao;
import app.bookmarks.HistoryEntry;
import app.bookmarks.SyncTab;

import kotlin.jvm.functions.Function1;

import android.content.Intent;

import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.WebViewLayout;
import com.zennodor.stay.util.Event;

import db.Database;

import java.util.Map;

import app.lifecycle.ActivityStackTracker;

import account.user.UserSession;

import app.storage.DatabaseProvider;

import app.web.ViewUtils;

public final class TabEventHandler implements Function1 {
    public final int kind;
    public final TabBarFragment owner;

    public TabEventHandler(TabBarFragment tabBarFragment, int i) {
        this.kind = i;
        this.owner = tabBarFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Event event = (Event) obj;
        TabBarFragment tabBarFragment = this.owner;
        // Throws a NullPointerException here if owner is null, before any branch runs.
        tabBarFragment.getClass();
        switch (i) {
            case 0:
                Map<String, Object> userInfo = event.getUserInfo();
                // Acts only when "from" equals "tabs"; a missing "from" gives null and the event
                // is ignored.
                if ("tabs".equals((String) userInfo.get("from"))) {
                    tabBarFragment.openTab((SyncTab) userInfo.get("tabBean"));
                    break;
                }
                break;
            case 1:
                Bookmark bookmark = (Bookmark) event.getUserInfo().get("item");
                SyncTab createTab = TabManager.createTab(bookmark.url, null, null);
                // The bookmark's uuid is stored under "BookmarkId" in the new tab's userInfo.
                createTab.userInfo.put("BookmarkId", bookmark.uuid);
                tabBarFragment.openTab(createTab);
                break;
            case 2:
                HistoryEntry historyEntry = (HistoryEntry) event.getUserInfo().get("item");
                Database openDatabase = DatabaseProvider.tabDb();
                new HistoryDao(openDatabase);
                Object[] objArr = {android.support.v4.media.c_2.h(), UserSession.getInstance().currentUserId, historyEntry.uuid};
                // Raises the visit count of the current user's matching history row by one and
                // sets update_time, with the bound values given in placeholder order. This happens
                // before the tab opens.
                openDatabase.execute("UPDATE histories SET visited = visited + 1, update_time = ? WHERE user_id = ? AND uuid = ?", objArr);
                openDatabase.close();
                SyncTab createTab2 = TabManager.createTab(historyEntry.url, null, null);
                createTab2.userInfo.put("HistoryId", historyEntry.uuid);
                tabBarFragment.openTab(createTab2);
                break;
            case 3:
                if (ActivityStackTracker.instance.getCurrentActivity() instanceof BrowserActivity) {
                    SyncTab syncTab = TabManager.getInstance().pendingTab;
                    SyncTab syncTab2 = TabManager.getInstance().activeTab;
                    // Relaunches unless both tabs exist and share a uuid. For example, active "a"
                    // with pending "a" skips the relaunch, while a null pending tab relaunches.
                    if ((syncTab2 != null && syncTab != null) ? true ^ syncTab2.uuid.equals(syncTab.uuid) : true) {
                        Intent intent = new Intent(tabBarFragment.requireContext(), (Class<?>) BrowserActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("ST_ACTION_TYPE", "PIPRestore");
                        tabBarFragment.startActivity(intent);
                    }
                    // Runs even when no relaunch happened, sending an event script to the
                    // picture-in-picture web view if one exists.
                    MyWebView pipWebView = WebViewLayout.getPipWebView();
                    if (pipWebView != null) {
                        pipWebView.runScript(WebViewEvaluator.buildEventScript(9, "{detail: ''}"), new ResultCallback(3));
                        break;
                    }
                } else {
                    // Outside BrowserActivity the pending tab is made active first, so the started
                    // activity opens on it.
                    SyncTab syncTab3 = TabManager.getInstance().pendingTab;
                    TabManager.getInstance().setActiveTab(syncTab3);
                    tabBarFragment.startActivity(new Intent(tabBarFragment.requireContext(), (Class<?>) BrowserActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                    break;
                }
                break;
            default:
                Map<String, Object> userInfo2 = event.getUserInfo();
                // A missing userInfo selects index 0; otherwise "index" is converted with
                // ViewUtils.toInteger.
                tabBarFragment.selectTab(userInfo2 != null ? ViewUtils.toInteger(userInfo2.get("index")).intValue() : 0);
                break;
        }
        // Every branch returns null, so callers get no result from this function.
        return null;
    }
}
