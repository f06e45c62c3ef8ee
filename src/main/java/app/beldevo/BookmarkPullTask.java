/*
 * Pulls remote bookmark changes and merges them into the local tab database, keeping two tables in
 * step: sync_bookmarks holds records keyed by record_id and ref_id, and bookmarks holds the
 * visible tree. parseResponse builds a ChangeSet from the response and passes it with the local
 * changes to SyncService.applyChanges. It then applies deletes, updates and inserts in that order
 * and returns the new tokens and local max id. beforeSave wipes the user's local bookmarks and
 * sync rows. The tokens come from the shared UserSession, which the push task reads too.
 */
package app.beldevo;

import app.compat.TaskLock;
import app.compat.UserSyncTask;

import app.bookmarks.Bookmark;
import app.bookmarks.BookmarkDao;
import app.bookmarks.BookmarkDao2;
import app.bookmarks.SyncBookmark;

import com.zennodor.stay.util.Event;

import db.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.util.FlagUtil;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import app.storage.SyncNotifier;

import app.web.ChangeSet;
import app.web.EventBus;

import account.user.UserSession;

import sync.SyncService;

import payload.LinkedHashMapPayload;

public final class BookmarkPullTask extends UserSyncTask {
    @Override
    public final String getEndpoint() {
        return "/bookmark/pull";
    }

    @Override
    public final Long getRemoteChangeToken() {
        // Read from the UserSession singleton; parseResponse uses the same value to collect local
        // changes.
        return UserSession.getInstance().bookmarkRemoteChangeToken;
    }

    @Override
    public final Long getRemoteMaxId() {
        return UserSession.getInstance().bookmarkRemoteMaxId;
    }

    @Override
    public final void prepareRequest() {
        // Raises needsSync before announcing the fetch start; the matching end event is posted in
        // finishSync.
        this.needsSync = true;
        EventBus.postDelayed(new Event.BookmarkNotifyRemoteFetchStart(null), 0L);
    }

    @Override
    public final void finishSync(boolean z) {
        // The end event always follows the parent's finishSync, whatever z is.
        super.finishSync(z);
        EventBus.postDelayed(new Event.BookmarkNotifyRemoteFetchEnd(null), 0L);
    }

    @Override
    public final Map parseResponse(Map map) {
        ChangeSet changeSet = new ChangeSet(6);
        // The response must contain change_set, or the first get below throws a
        // NullPointerException; a missing insert, update or delete list is just skipped.
        Map map2 = (Map) map.get("change_set");
        Long l = android.support.v4.media.c_2.j("remote_change_token", map);
        Long l2 = android.support.v4.media.c_2.j("remote_max_id", map);
        List<Map> list = (List) map2.get("insert");
        if (list != null) {
            // Each raw map becomes a SyncBookmark in the matching list of the change set.
            for (Map map3 : list) {
                ((ArrayList) changeSet.inserts).add(new SyncBookmark(map3));
            }
        }
        List<Map> list2 = (List) map2.get("update");
        if (list2 != null) {
            for (Map map4 : list2) {
                ((ArrayList) changeSet.updates).add(new SyncBookmark(map4));
            }
        }
        List<Map> list3 = (List) map2.get("delete");
        if (list3 != null) {
            for (Map map5 : list3) {
                ((ArrayList) changeSet.deletes).add(new SyncBookmark(map5));
            }
        }
        Database d = DatabaseProvider.tabDb();
        BookmarkDao bookmarkDao = new BookmarkDao(d);
        BookmarkDao2 bookmarkDao2 = new BookmarkDao2(d);
        // Local changes since the stored remote token, bounded by the local max id, are reconciled
        // with the remote set here. The steps below read changeSet after this call, so whatever it
        // leaves in the lists is what gets written.
        SyncService.applyChanges(
                bookmarkDao2.getChangesSince(UserSession.getInstance().currentUserId, UserSession.getInstance().bookmarkRemoteChangeToken, UserSession.getInstance().bookmarkLocalMaxId),
                changeSet);
        // type 2 entries are folders, type 1 entries are bookmarks
        if (!((ArrayList) changeSet.deletes).isEmpty()) {
            // Folders are removed with everything under them in both tables, and plain bookmarks
            // by a single row in each; entries with neither flag are skipped.
            Iterator it = ((ArrayList) changeSet.deletes).iterator();
            while (it.hasNext()) {
                SyncBookmark syncBookmark2 = (SyncBookmark) it.next();
                if (FlagUtil.hasFlag(syncBookmark2.type, 2)) {
                    bookmarkDao2.deleteByParent(syncBookmark2.userId, syncBookmark2.refId, true);
                    bookmarkDao.deleteRecursive(syncBookmark2.userId, syncBookmark2.refId);
                } else if (FlagUtil.hasFlag(syncBookmark2.type, 1)) {
                    Object[] syncDeleteArgs = {syncBookmark2.userId, syncBookmark2.refId};
                    // sync_bookmarks keys this value as ref_id, while bookmarks keys it as uuid,
                    // which matches how the inserts below store refId into uuid.
                    bookmarkDao2.store.execute("DELETE FROM sync_bookmarks WHERE user_id = ? AND ref_id = ?;", syncDeleteArgs);
                    Object[] deleteArgs = {syncBookmark2.userId, syncBookmark2.refId};
                    bookmarkDao.store.execute("DELETE FROM bookmarks WHERE user_id = ? AND uuid = ?", deleteArgs);
                }
            }
        }
        if (!((ArrayList) changeSet.updates).isEmpty()) {
            ArrayList arrayList = (ArrayList) changeSet.updates;
            if (!arrayList.isEmpty()) {
                ArrayList<Object[]> arrayList2 = new ArrayList<>();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    SyncBookmark syncBookmark3 = (SyncBookmark) it2.next();
                    // Values follow the SET order and then the WHERE keys; deleted is stored as 1
                    // or 0, and update_time is a fresh local timestamp.
                    Object[] objArr = {syncBookmark3.title, syncBookmark3.iconUrl, syncBookmark3.imageUrl, syncBookmark3.deleted ? 1 : 0, BaseDao.JsonHelper.toJson(syncBookmark3.userInfo), android.support.v4.media.c_2.h(), syncBookmark3.userId, syncBookmark3.recordId};
                    arrayList2.add(objArr);
                }
                // Rows are matched by record_id, so an update whose record_id has no row changes
                // nothing.
                bookmarkDao2.store.executeBatch("UPDATE sync_bookmarks SET title = ?, icon_url = ?, image_url = ?, deleted = ?, user_info_json = ?, update_time = ? WHERE user_id = ? AND record_id = ?;", arrayList2);
            }
            for (int i2 = 0; i2 < ((ArrayList) changeSet.updates).size(); i2++) {
                SyncBookmark syncBookmark4 = (SyncBookmark) ((ArrayList) changeSet.updates).get(i2);
                Object[] objArr2 = new Object[7];
                objArr2[0] = BaseDao.JsonHelper.toJson(syncBookmark4.userInfo);
                objArr2[1] = android.support.v4.media.c_2.h();
                objArr2[2] = syncBookmark4.title;
                objArr2[3] = syncBookmark4.iconUrl;
                objArr2[4] = syncBookmark4.imageUrl;
                objArr2[5] = syncBookmark4.userId;
                objArr2[6] = syncBookmark4.refId;
                // The visible row is matched by uuid equal to refId; url, type, parent and
                // positions are not updated, so a bookmark's position stays where it was.
                bookmarkDao.store.execute("UPDATE bookmarks SET user_info_json = ?, update_time = ?, title = ?, icon_url = ?, image_url = ? WHERE user_id = ? AND uuid = ?", objArr2);
            }
        }
        // All inserts go into sync_bookmarks in one batch first; the visible rows then go in one
        // at a time, folders before bookmarks.
        if (!((ArrayList) changeSet.inserts).isEmpty()) {
            ArrayList arrayList3 = (ArrayList) changeSet.inserts;
            if (!arrayList3.isEmpty()) {
                ArrayList<Object[]> arrayList4 = new ArrayList<>();
                Iterator it3 = arrayList3.iterator();
                while (it3.hasNext()) {
                    SyncBookmark syncBookmark5 = (SyncBookmark) it3.next();
                    // Fourteen values in the column order of the INSERT below; the times are the
                    // server's createTime and updateTime, and type is converted with
                    // DownloadStateMapper.toInteger.
                    arrayList4.add(new Object[]{syncBookmark5.recordId, syncBookmark5.title, syncBookmark5.url, syncBookmark5.iconUrl, syncBookmark5.imageUrl, Long.valueOf(syncBookmark5.createTime.getTime()), Long.valueOf(syncBookmark5.updateTime.getTime()), syncBookmark5.changeToken, syncBookmark5.deleted ? 1 : 0, syncBookmark5.userId, syncBookmark5.refId, BaseDao.JsonHelper.toJson(syncBookmark5.userInfo), FlagUtil.toFlag(syncBookmark5.type), syncBookmark5.parentId});
                }
                bookmarkDao2.store.executeBatch("INSERT INTO sync_bookmarks(record_id, title, url, icon_url, image_url, create_time, update_time, change_token, deleted, user_id, ref_id, user_info_json, type, parent_id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?);", arrayList4);
            }
            ArrayList arrayList5 = new ArrayList();
            ArrayList arrayList6 = new ArrayList();
            for (int i3 = 0; i3 < ((ArrayList) changeSet.inserts).size(); i3++) {
                SyncBookmark syncBookmark6 = (SyncBookmark) ((ArrayList) changeSet.inserts).get(i3);
                // An entry with both flags counts as a folder; an entry with neither goes only
                // into sync_bookmarks, never into bookmarks.
                if (FlagUtil.hasFlag(syncBookmark6.type, 2)) {
                    arrayList5.add(syncBookmark6);
                } else if (FlagUtil.hasFlag(syncBookmark6.type, 1)) {
                    arrayList6.add(syncBookmark6);
                }
            }

            Date date;
            Date date2;
            Date date3;
            Iterator it4 = arrayList5.iterator();
            while (it4.hasNext()) {
                SyncBookmark syncBookmark7 = (SyncBookmark) it4.next();
                UUID.randomUUID().toString().toUpperCase();
                Object[] objArr3 = new Object[16];
                date3 = new Date();
                date = new Date();
                new HashMap();
                String str = syncBookmark7.title;
                String str2 = syncBookmark7.iconUrl;
                int i4 = syncBookmark7.type;
                String str5 = syncBookmark7.parentId;
                String str6 = syncBookmark7.userId;
                // Places the folder after its siblings: if the highest folder_pos under parentId
                // is 3, this one gets 4. The call runs once per entry, after the previous entry's
                // insert.
                int maxFolderPos = bookmarkDao.maxFolderPos(str6, str5) + 1;
                Long time = date3.getTime();
                Long time2 = date.getTime();
                String json = BaseDao.JsonHelper.toJson(syncBookmark7.userInfo);
                Integer integer = FlagUtil.toFlag(i4);


                // uuid takes the remote refId, so later pulls can update or delete this row by
                // ref_id.
                objArr3[0] = syncBookmark7.refId;
                objArr3[1] = str6;
                // Create and update times are the local time now, not the server times kept in
                // sync_bookmarks.
                objArr3[2] = time;
                objArr3[3] = time2;
                objArr3[4] = str;
                // Folders store no url, image or description, and bookmark_pos is 0 because
                // folder_pos orders them.
                objArr3[5] = "";
                objArr3[6] = str2;
                objArr3[7] = "";
                objArr3[8] = json;
                objArr3[9] = 0;
                objArr3[10] = 0;
                objArr3[11] = "";
                objArr3[12] = maxFolderPos;
                objArr3[13] = 0;
                objArr3[14] = integer;
                objArr3[15] = str5;

                bookmarkDao.store.execute("INSERT INTO bookmarks(uuid,user_id,create_time,update_time,title,url,icon_url,image_url,user_info_json,image_width,image_height,description,folder_pos,bookmark_pos,type,parent_id) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", objArr3);
            }


            Iterator it5 = arrayList6.iterator();
            while (it5.hasNext()) {
                SyncBookmark syncBookmark8 = (SyncBookmark) it5.next();
                UUID.randomUUID().toString().toUpperCase();
                Object[] objArr4 = new Object[16];
                date2 = new Date();
                date = new Date();
                new HashMap();

                String str7 = syncBookmark8.title;
                String str8 = syncBookmark8.iconUrl;
                String str9 = syncBookmark8.url;
                String str10 = syncBookmark8.imageUrl;
                int i5 = syncBookmark8.type;
                String str11 = syncBookmark8.parentId;
                String str12 = syncBookmark8.userId;
                // Same placement rule as for folders but on bookmark_pos, so a highest value of 7
                // gives 8.
                int maxBookmarkPos = bookmarkDao.maxBookmarkPos(str12, str11) + 1;
                Long time3 = date2.getTime();
                Long time4 = date.getTime();
                String json2 = BaseDao.JsonHelper.toJson(syncBookmark8.userInfo);
                Integer integer2 = FlagUtil.toFlag(i5);


                objArr4[0] = syncBookmark8.refId;
                objArr4[1] = str12;
                objArr4[2] = time3;
                objArr4[3] = time4;
                objArr4[4] = str7;
                objArr4[5] = str9;
                objArr4[6] = str8;
                objArr4[7] = str10;
                objArr4[8] = json2;
                objArr4[9] = 0;
                objArr4[10] = 0;
                objArr4[11] = "";
                // Bookmarks leave folder_pos at 0 and carry the url and image url, unlike folders.
                objArr4[12] = 0;
                objArr4[13] = maxBookmarkPos;
                objArr4[14] = integer2;
                objArr4[15] = str11;

                bookmarkDao.store.execute("INSERT INTO bookmarks(uuid,user_id,create_time,update_time,title,url,icon_url,image_url,user_info_json,image_width,image_height,description,folder_pos,bookmark_pos,type,parent_id) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", objArr4);
            }

        }
        Object[] objArr5 = {UserSession.getInstance().currentUserId};
        // The user's highest sync_bookmarks id becomes the new local max id, or 0 when the user
        // has no rows. It is read after all inserts, so it covers them.
        ArrayList<Map> query = bookmarkDao2.store.query("SELECT id FROM sync_bookmarks  WHERE user_id=? ORDER BY id DESC;", objArr5);
        long longValue = query.isEmpty() ? 0L : android.support.v4.media.c_2.g("id", query.get(0));
        // Closed only after every write and the id query, since all the DAOs share this one
        // Database.
        d.close();
        SyncNotifier.notifyChanged();
        LinkedHashMapPayload advancedMap = new LinkedHashMapPayload();
        // The returned map carries the user id under uuid and the server tokens read at the start,
        // which the merge does not change.
        advancedMap.put("uuid", UserSession.getInstance().currentUserId);
        advancedMap.put("bookmark_remote_change_token", l);
        advancedMap.put("bookmark_remote_max_id", l2);
        advancedMap.put("bookmark_local_max_id", longValue);
        return advancedMap;
    }

    @Override
    public final void beforeSave() {
        Database db = DatabaseProvider.tabDb();
        BookmarkDao bookmarkDao = new BookmarkDao(db);
        BookmarkDao2 bookmarkDao2 = new BookmarkDao2(db);
        // Only entries returned for the root parent id "" are visited.
        ArrayList<Bookmark> listChildFolders = bookmarkDao.listChildFolders(UserSession.getInstance().currentUserId, "");
        for (Bookmark bookmark : listChildFolders) {
            if (bookmark.uuid.equals("Favorites_Unique")) {
                // the favorites folder itself stays, only its type 0 entries are removed
                Object[] objArr = new Object[2];
                objArr[0] = UserSession.getInstance().currentUserId;
                objArr[1] = bookmark.uuid;
                bookmarkDao.store.execute("DELETE FROM bookmarks WHERE user_id = ? AND parent_id = ? AND type = 0", objArr);
            } else {
                // Every other root folder is deleted with its whole subtree.
                bookmarkDao.deleteRecursive(UserSession.getInstance().currentUserId, bookmark.uuid);
            }
        }
        Object[] objArr2 = {UserSession.getInstance().currentUserId};
        // All sync rows for the user are dropped after the bookmark deletes, on the same
        // connection.
        bookmarkDao2.store.execute("DELETE FROM sync_bookmarks WHERE user_id = ?;", objArr2);
        db.close();
    }

    @Override
    public final void afterSave() {
        SyncNotifier.notifyChanged();
    }

    public BookmarkPullTask(TaskLock taskLock) {
        super(taskLock);
    }
}
