package app.bookmarks;

import account.user.UserSession;

import android.support.v4.media.c_2;

import app.compat.ChangeSyncTask;
import app.compat.Headers;
import app.web.ChangeSet;
import app.web.EventBus;

import com.zennodor.stay.util.Event;

import db.Database;

import app.storage.DatabaseProvider;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A row of the tabs table: an open tab (type 1) or a space that groups tabs (type 2; type 3 is
 * the third stored kind). Tabs of a space point at it with parentId. A tab that is not pinned to
 * its space lives in tmp_tabs instead (isDirty). A space with isSynced (remote_sync) has its tabs
 * pushed to the server as "opened tabs" (sync_tabs, task opened-tab-push).
 */
public final class SyncTab {
    public String uuid = UUID.randomUUID().toString().toUpperCase();
    public String title = "";
    public String description = "";
    public String screenshotUrl = "";
    public String url = "";
    public String imageUrl = "";
    public String iconUrl = "";
    public int tabPos;
    public int parentTabPos;
    public String userId;
    public Map userInfo = new HashMap();
    public Date createTime = new Date();
    public Date updateTime = new Date();
    public boolean isPrivate;
    public int imageWidth;
    public int imageHeight;
    public byte[] historyData;
    public boolean pinned;
    public String parentId;
    /** remote_sync: for a space, its tabs are synced as opened tabs. */
    public boolean isSynced;
    /** 1 = tab, 2 = space. */
    public int type = 1;
    public String color = "";
    /** is_unfold: the space is shown unfolded. */
    public boolean isLocal;
    /** The tab is kept in tmp_tabs (not pinned to its space). */
    public boolean isDirty;

    // State of the open tab while the app runs (not stored).
    /** Per-tab flags of the page, e.g. "WebpageLoaded", "HasDownload". */
    public final Map<String, Object> cache = new HashMap<>();
    /** The tab's web view is shown in picture-in-picture. */
    public boolean pendingChange;
    /** The page has a highlighted element (find in page). */
    public boolean highlighted;
    /** The page is loading (shown by the star button). */
    public boolean skipSync;
    /** The favorite state shown for the page. */
    public boolean syncing;

    public SyncTab() {
        this.userId = UserSession.getInstance().currentUserId;
    }

    public final void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Writes the tab into the tabs table: "insert" (a tab at the end of its space, a space after
     * the last space), "update" or "delete" (a space goes with its tabs).
     */
    public final void saveToDatabase(String changeType) {
        Database database = DatabaseProvider.tabDb();
        TabDao2 tabDao2 = new TabDao2(database);
        if ("insert".equals(changeType)) {
            if (type == 2) {
                parentTabPos = tabDao2.maxSpacePos(userId) + 1;
            } else {
                tabPos = tabDao2.maxTabPos(userId, parentId) + 1;
            }
            tabDao2.insert(this);
        } else if ("update".equals(changeType)) {
            if (type == 2) {
                tabDao2.updateSpace(this);
            } else {
                tabDao2.update(this);
            }
        } else if ("delete".equals(changeType)) {
            database.execute("DELETE FROM tabs WHERE user_id = ? AND uuid = ?", userId, uuid);
            if (type == 2) {
                database.execute("DELETE FROM tabs WHERE user_id = ? AND parent_id = ?", userId, uuid);
            }
        }
        database.close();
    }

    /** Opens url in this tab: stores it and asks the page of the active tab to load it. */
    public final void load(String url) {
        setUrl(url);
        updateTime = new Date();
        if (!isDirty) {
            saveToDatabase("update");
        }
        EventBus.postDelayed(new Event.WebViewDoLoadTab(null), 0L);
    }

    /** Queues the change of this tab for the opened-tab push ("insert", "update" or "delete"). */
    public final void notifyOpenedTabs(String changeType) {
        Database database = DatabaseProvider.tabDb();
        TabDao tabDao = new TabDao(database);
        TabRecord record = tabDao.find(userId, uuid);
        ChangeSet changeSet = new ChangeSet(6);
        if (record != null) {
            if ("update".equals(changeType) || "insert".equals(changeType)) {
                copyInto(record);
                record.deleted = false;
                record.changeToken = c_2.i(1L, UserSession.getInstance().openedTabRemoteChangeToken);
                tabDao.update(record);
                changeSet.updates.add(record);
            } else if ("delete".equals(changeType)) {
                record.deleted = true;
                record.changeToken = c_2.i(1L, UserSession.getInstance().openedTabRemoteChangeToken);
                tabDao.update(record);
                changeSet.deletes.add(record);
            }
        } else if ("insert".equals(changeType)) {
            TabRecord newRecord = new TabRecord();
            newRecord.refId = uuid;
            newRecord.recordId = uuid;
            copyInto(newRecord);
            newRecord.deleted = false;
            newRecord.changeToken = c_2.i(1L, UserSession.getInstance().openedTabRemoteChangeToken);
            newRecord.userId = userId;
            tabDao.insert(newRecord);
            changeSet.inserts.add(newRecord);
        }
        database.close();
        if (!changeSet.isEmpty()) {
            ChangeSyncTask pushTask = (ChangeSyncTask) Headers.getInstance().findTask("opened-tab-push");
            if (pushTask != null) {
                pushTask.mergeChanges(changeSet);
                pushTask.schedule();
            }
        }
    }

    private void copyInto(TabRecord record) {
        record.title = title;
        record.url = url;
        record.iconUrl = iconUrl;
        record.userInfo = userInfo;
        record.type = type;
        record.parentId = parentId;
        record.color = color;
        record.pinned = pinned;
        record.privateFlag = isPrivate;
    }
}
