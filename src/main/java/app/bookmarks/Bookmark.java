/*
 * Holds one bookmark or folder row and pushes its changes to two stores. applyChange writes the
 * local bookmarks table through BookmarkDao, while queueSyncChange and collectInsertBatch mirror
 * the entry into sync_bookmarks through BookmarkDao2 and hand SyncBookmark records to the
 * "bookmark-push" task as a ChangeSet. Each method opens its own database from
 * DatabaseProvider.tabDb() and closes it just before returning. The change type is the string
 * "insert", "update" or "delete"; any other value changes nothing.
 */
package app.bookmarks;

import account.user.UserSession;

import android.support.v4.media.c_2;

import app.compat.ChangeSyncTask;
import app.compat.Headers;
import app.web.ChangeSet;

import db.Database;

import app.util.FlagUtil;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Bookmark {
    public int bookmarkPos;
    public Date createTime;
    public String description;
    public int folderPos;
    public Integer imageHeight;
    public Integer imageWidth;
    public String parentId;
    public String title;
    public int type;
    public Date updateTime;
    public Map userInfo;
    public String userId;
    public String iconUrl = "";
    /**
     * Random UUID in upper case; together with userId it forms the primary key of the bookmarks
     * table.
     */
    public String uuid = UUID.randomUUID().toString().toUpperCase();
    public String imageUrl = "";
    public String url = "";

    /**
     * Defaults are type 1 (the bookmark branch in applyChange), empty strings, zero image size and
     * both times set to now; userId stays null until a caller sets it.
     */
    public Bookmark() {
        this.title = "";
        this.description = "";
        this.imageUrl = "";
        this.iconUrl = "";
        Integer num = 0;
        this.imageWidth = num;
        this.imageHeight = num;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.userInfo = new HashMap();
        this.type = 1;
        this.parentId = "";
    }

    /**
     * Writes this entry to the local table, choosing the statement by change type and then by
     * type. The type 1 test is checked before the type 2 test, so a type passing both takes the
     * bookmark branch, and a type passing neither writes nothing.
     */
    public final void applyChange(String changeType) {
        Database database = DatabaseProvider.tabDb();
        BookmarkDao bookmarkDao = new BookmarkDao(database);
        if ("insert".equals(changeType)) {
            if (FlagUtil.hasFlag(type, 1)) {
                // A new bookmark goes after the last entry in the same parent. maxBookmarkPos
                // returns -1 for an empty parent, so the first entry gets 0; after positions 0, 1
                // and 4 the next entry gets 5.
                bookmarkPos = bookmarkDao.maxBookmarkPos(userId, parentId) + 1;
                bookmarkDao.insert(this);
            } else if (FlagUtil.hasFlag(type, 2)) {
                // Folders are numbered the same way but in folder_pos, independently of
                // bookmark_pos.
                folderPos = bookmarkDao.maxFolderPos(userId, parentId) + 1;
                bookmarkDao.insert(this);
            }
        } else if ("update".equals(changeType)) {
            if (FlagUtil.hasFlag(type, 1)) {
                // This update leaves url, parent_id, type and create_time as stored, and it
                // matches rows on userId and uuid only.
                database.execute("UPDATE bookmarks SET title = ?, icon_url = ?, image_url = ?, user_info_json = ?, image_width = ?, image_height = ?, description = ?, bookmark_pos = ?, update_time = ? WHERE user_id = ? AND uuid = ?", title, iconUrl, imageUrl, BaseDao.jsonHelper.toJson(userInfo), imageWidth, imageHeight, description, Integer.valueOf(bookmarkPos), c_2.h(), userId, uuid);
            } else if (FlagUtil.hasFlag(type, 2)) {
                // For folders only the title, user info, folder_pos and update time change.
                database.execute("UPDATE bookmarks SET title = ?, user_info_json = ?, folder_pos = ?, update_time = ? WHERE user_id = ? AND uuid = ?", title, BaseDao.jsonHelper.toJson(userInfo), Integer.valueOf(folderPos), c_2.h(), userId, uuid);
            }
        } else if ("delete".equals(changeType)) {
            if (FlagUtil.hasFlag(type, 1)) {
                // A plain bookmark is removed by its own row only.
                bookmarkDao.database.execute("DELETE FROM bookmarks WHERE user_id = ? AND uuid = ?", userId, uuid);
            } else if (FlagUtil.hasFlag(type, 2)) {
                // Folders go through deleteRecursive, which also removes the rows nested beneath
                // them.
                bookmarkDao.deleteRecursive(userId, uuid);
            }
        }
        database.close();
    }

    /**
     * Mirrors a change into sync_bookmarks and queues it for the push task. An existing sync
     * record is edited for "update" or "delete", and a new one is built only for "insert" when
     * none exists. Other pairings, such as "insert" for an existing record or "update" with no
     * record, do nothing.
     */
    public final void queueSyncChange(String changeType) {
        Database database = DatabaseProvider.tabDb();
        BookmarkDao2 bookmarkDao2 = new BookmarkDao2(database);
        SyncBookmark findByRef = bookmarkDao2.findByRef(userId, uuid);
        if (findByRef != null) {
            if ("update".equals(changeType)) {
                findByRef.title = title;
                findByRef.imageUrl = imageUrl;
                findByRef.iconUrl = iconUrl;
                findByRef.parentId = parentId;
                findByRef.userInfo = userInfo;
                // Each write takes a new changeToken from c_2.i and the session's
                // bookmarkRemoteChangeToken.
                findByRef.changeToken = c_2.i(1L, UserSession.getInstance().bookmarkRemoteChangeToken);
                bookmarkDao2.updateBookmark(findByRef);
                // The record is saved locally first, then merged into the push task's pending
                // changes, and the task is scheduled.
                ChangeSyncTask changeSyncTask = (ChangeSyncTask) Headers.getInstance().findTask("bookmark-push");
                ChangeSet changeSet = new ChangeSet(6);
                ((ArrayList) changeSet.updates).add(findByRef);
                changeSyncTask.mergeChanges(changeSet);
                changeSyncTask.schedule();
            } else if ("delete".equals(changeType)) {
                // The delete is soft: the sync record stays in the table with deleted set and is
                // then sent in the deletes list.
                findByRef.deleted = true;
                findByRef.changeToken = c_2.i(1L, UserSession.getInstance().bookmarkRemoteChangeToken);
                bookmarkDao2.updateBookmark(findByRef);
                // For a folder, rows whose parent is its refId are passed to deleteByParent as
                // well.
                if (FlagUtil.hasFlag(findByRef.type, 2)) {
                    bookmarkDao2.deleteByParent(findByRef.userId, findByRef.refId, false);
                }
                ChangeSyncTask changeSyncTask2 = (ChangeSyncTask) Headers.getInstance().findTask("bookmark-push");
                ChangeSet changeSet2 = new ChangeSet(6);
                ((ArrayList) changeSet2.deletes).add(findByRef);
                changeSyncTask2.mergeChanges(changeSet2);
                changeSyncTask2.schedule();
            }
        } else if ("insert".equals(changeType)) {
            SyncBookmark syncBookmark = new SyncBookmark();
            // recordId and refId both take this uuid, which links the sync record to the local
            // row.
            String str = uuid;
            syncBookmark.refId = str;
            syncBookmark.recordId = str;
            syncBookmark.title = title;
            syncBookmark.url = url;
            syncBookmark.iconUrl = iconUrl;
            syncBookmark.imageUrl = imageUrl;
            syncBookmark.deleted = false;
            syncBookmark.userInfo = userInfo;
            syncBookmark.type = type;
            syncBookmark.changeToken = c_2.i(1L, UserSession.getInstance().bookmarkRemoteChangeToken);
            syncBookmark.parentId = parentId;
            syncBookmark.userId = userId;
            bookmarkDao2.insert(syncBookmark);
            ChangeSyncTask changeSyncTask3 = (ChangeSyncTask) Headers.getInstance().findTask("bookmark-push");
            ChangeSet changeSet3 = new ChangeSet(6);
            ((ArrayList) changeSet3.inserts).add(syncBookmark);
            changeSyncTask3.mergeChanges(changeSet3);
            changeSyncTask3.schedule();
        }
        database.close();
    }

    /**
     * Builds a one-insert ChangeSet, without scheduling it, for an entry that has no sync record
     * yet, and writes that record to sync_bookmarks with raw SQL. If a record already exists, the
     * returned set is empty.
     */
    public final ChangeSet collectInsertBatch() {
        ChangeSet changeSet = new ChangeSet(6);
        Database database = DatabaseProvider.tabDb();
        if (new BookmarkDao2(database).findByRef(userId, uuid) == null) {
            SyncBookmark changeRecord = new SyncBookmark();
            String str = uuid;
            changeRecord.refId = str;
            changeRecord.recordId = str;
            changeRecord.title = title;
            changeRecord.url = url;
            changeRecord.iconUrl = iconUrl;
            changeRecord.imageUrl = imageUrl;
            changeRecord.deleted = false;
            changeRecord.userInfo = userInfo;
            changeRecord.type = type;
            changeRecord.changeToken = c_2.i(1L, UserSession.getInstance().bookmarkRemoteChangeToken);
            changeRecord.parentId = parentId;
            changeRecord.userId = userId;
            // The 14 placeholders follow the column list. deleted is stored as 0 or 1, and the
            // times are epoch milliseconds set by the SyncBookmark constructor.
            database.execute("INSERT INTO sync_bookmarks(record_id, title, url, icon_url, image_url, create_time, update_time, change_token, deleted, user_id, ref_id, user_info_json, type, parent_id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?);", changeRecord.recordId, changeRecord.title, changeRecord.url, changeRecord.iconUrl, changeRecord.imageUrl, Long.valueOf(changeRecord.createTime.getTime()), Long.valueOf(changeRecord.updateTime.getTime()), changeRecord.changeToken, changeRecord.deleted ? 1 : 0, changeRecord.userId, changeRecord.refId, BaseDao.jsonHelper.toJson(changeRecord.userInfo), FlagUtil.toFlagValue(changeRecord.type), changeRecord.parentId);
            ((ArrayList) changeSet.inserts).add(changeRecord);
        }
        database.close();
        return changeSet;
    }
}
