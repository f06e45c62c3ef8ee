/*
 * Reads and writes the bookmarks table, where each row is a bookmark or folder keyed by uuid and
 * user id and linked to its folder through parent_id. fromMap turns a query row into a Bookmark.
 * Both insert methods write the same sixteen columns in the same order and pass the type through
 * FlagUtil.toFlagValue. The position queries give the next slot for a new entry, and the folder
 * methods follow parent_id links recursively, with one query for each folder visited.
 */
package app.bookmarks;

import android.support.v4.media.c_2;

import app.web.ViewUtils;

import db.Database;

import app.util.FlagUtil;

import app.storage.BaseDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BookmarkDao extends BaseDao {
    public BookmarkDao(Database database) {
        super(database);
    }

    /**
     * Builds a Bookmark from one row map. The stored type code is remapped: 1 becomes 2, 2 becomes
     * 3 and any other value becomes 1, so a stored 1 yields type 2.
     */
    public static Bookmark fromMap(Map map) {
        Bookmark bookmark = new Bookmark();
        bookmark.uuid = (String) map.get("uuid");
        bookmark.userId = (String) map.get("user_id");
        bookmark.title = (String) map.get("title");
        bookmark.url = (String) map.get("url");
        bookmark.iconUrl = (String) map.get("icon_url");
        bookmark.imageUrl = (String) map.get("image_url");
        bookmark.createTime = new Date(c_2.g("create_time", map));
        bookmark.updateTime = new Date(c_2.g("update_time", map));
        // user_info_json is parsed as Map<String, Object> through the ObjectMapToken type.
        bookmark.userInfo = (Map) jsonHelper.fromJson((String) map.get("user_info_json"), new ObjectMapToken().type);
        bookmark.imageWidth = ViewUtils.toInteger(map.get("image_width")).intValue();
        bookmark.imageHeight = ViewUtils.toInteger(map.get("image_height")).intValue();
        bookmark.description = (String) map.get("description");
        bookmark.folderPos = c_2.e("folder_pos", map);
        bookmark.bookmarkPos = c_2.e("bookmark_pos", map);
        bookmark.parentId = (String) map.get("parent_id");
        int i = c_2.e("type", map);
        bookmark.type = i != 1 ? i != 2 ? 1 : 3 : 2;
        return bookmark;
    }

    /**
     * Creates the table and its title and url indexes only when sqlite_master lists no bookmarks
     * table. Later calls therefore do nothing and never alter an existing schema.
     */
    @Override // dao.BaseDao
    public final void createTables() {
        if (this.database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='bookmarks';", new Object[0]).isEmpty()) {
            this.database.execute("CREATE TABLE bookmarks (uuid varchar(64), title TEXT, description TEXT, url TEXT, icon_url TEXT, image_url TEXT, image_width INTEGER, image_height INTEGER, user_id varchar(64), user_info_json TEXT, create_time DOUBLE, update_time DOUBLE, bookmark_pos INTEGER, folder_pos INTEGER, type INTEGER, parent_id varchar(64), PRIMARY KEY (uuid, user_id));", new Object[0]);
            this.database.execute("CREATE INDEX bookmarks_by_title ON bookmarks(title)", new Object[0]);
            this.database.execute("CREATE INDEX bookmarks_by_url ON bookmarks(url)", new Object[0]);
        }
    }

    /**
     * Batch-inserts bookmarks and returns what executeBatch returns; an empty list returns 0
     * without touching the database. The list must be an ArrayList, because any other List type
     * fails the cast.
     */
    public final int insertAll(List list) {
        ArrayList arrayList = (ArrayList) list;
        if (arrayList.isEmpty()) {
            return 0;
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Bookmark bookmark = (Bookmark) it.next();
            // The parameter order must match the column list in the SQL below, which is the same
            // list that insert uses.
            arrayList2.add(new Object[]{bookmark.uuid, bookmark.userId, Long.valueOf(bookmark.createTime.getTime()), Long.valueOf(bookmark.updateTime.getTime()), bookmark.title, bookmark.url, bookmark.iconUrl, bookmark.imageUrl, jsonHelper.toJson(bookmark.userInfo), bookmark.imageWidth, bookmark.imageHeight, bookmark.description, Integer.valueOf(bookmark.folderPos), Integer.valueOf(bookmark.bookmarkPos), FlagUtil.toFlagValue(bookmark.type), bookmark.parentId});
        }
        return this.database.executeBatch("INSERT INTO bookmarks(uuid,user_id,create_time,update_time,title,url,icon_url,image_url,user_info_json,image_width,image_height,description,folder_pos,bookmark_pos,type,parent_id) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", arrayList2);
    }

    /**
     * Counts the rows of one type for user str in parent str2, with the type converted by
     * FlagUtil.toFlagValue; an empty result gives 0.
     */
    public final int countByType(int i, String str, String str2) {
        ArrayList query = this.database.query("SELECT count(1) as total FROM bookmarks WHERE user_id = ? AND type = ? AND parent_id = ?;", str, FlagUtil.toFlagValue(i), str2);
        return query.isEmpty() ? 0 : c_2.e("total", (Map) query.get(0));
    }

    /**
     * Removes folder str2 of user str. It first recurses into each child folder from
     * listChildFolders, so the deepest folders are handled first; it then deletes the rows under
     * the folder that have type 0, and finally the folder row itself.
     */
    public final void deleteRecursive(String str, String str2) {
        Iterator it = listChildFolders(str, str2).iterator();
        while (it.hasNext()) {
            deleteRecursive(str, ((Bookmark) it.next()).uuid);
        }
        this.database.execute("DELETE FROM bookmarks WHERE user_id = ? AND parent_id = ? AND type = 0", str, str2);
        this.database.execute("DELETE FROM bookmarks WHERE user_id = ? AND uuid = ?", str, str2);
    }

    /**
     * Flattens the folder tree below parent str2 in depth-first order: each folder at depth i is
     * followed by its subfolders at depth i + 1, and each level is ordered by folder_pos. For
     * folder A with child B, plus a sibling C, the result is A(i), B(i+1), C(i). Rows whose uuid
     * or parent is "Favorites_Unique" are skipped together with their subtrees.
     */
    public final ArrayList getFolderTree(int i, String str, String str2) {
        ArrayList query = this.database.query("SELECT * FROM bookmarks WHERE user_id = ? AND parent_id = ? AND parent_id != ? AND uuid != ? AND type = 1 ORDER BY folder_pos;", str, str2, "Favorites_Unique", "Favorites_Unique");
        ArrayList arrayList = new ArrayList();
        Iterator it = query.iterator();
        while (it.hasNext()) {
            Bookmark fromMap = fromMap((Map) it.next());
            FolderEntry folderEntry = new FolderEntry();
            folderEntry.uuid = fromMap.uuid;
            folderEntry.title = fromMap.title;
            folderEntry.depth = i;
            arrayList.add(folderEntry);
            arrayList.addAll(getFolderTree(i + 1, str, fromMap.uuid));
        }
        return arrayList;
    }

    /**
     * Returns the row only if it matches the user, the uuid and the given parent; otherwise it
     * returns null.
     */
    public final Bookmark findByUuid(String str, String str2, String str3) {
        ArrayList query = this.database.query("SELECT * FROM bookmarks WHERE user_id = ? AND uuid = ? AND parent_id = ?;", str, str2, str3);
        if (query.isEmpty()) {
            return null;
        }
        return fromMap((Map) query.get(0));
    }

    /**
     * Returns one row of user str with exactly url str2 in parent str3, or null. The query has no
     * ORDER BY, so with several matches the row returned is not fixed.
     */
    public final Bookmark findByUrl(String str, String str2, String str3) {
        ArrayList query = this.database.query("SELECT * FROM bookmarks WHERE user_id = ? AND url = ? AND parent_id = ? limit 1;", str, str2, str3);
        if (query.isEmpty()) {
            return null;
        }
        return fromMap((Map) query.get(0));
    }

    /**
     * Returns the direct child folders (type 1) of str2, fully loaded and ordered by folder_pos.
     */
    public final ArrayList listChildFolders(String str, String str2) {
        ArrayList query = this.database.query("SELECT * FROM bookmarks WHERE user_id = ? AND parent_id = ? AND type = 1 ORDER BY folder_pos;", str, str2);
        ArrayList arrayList = new ArrayList();
        Iterator it = query.iterator();
        while (it.hasNext()) {
            arrayList.add(fromMap((Map) it.next()));
        }
        return arrayList;
    }

    public final void insert(Bookmark bookmark) {
        this.database.execute("INSERT INTO bookmarks(uuid,user_id,create_time,update_time,title,url,icon_url,image_url,user_info_json,image_width,image_height,description,folder_pos,bookmark_pos,type,parent_id) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", bookmark.uuid, bookmark.userId, Long.valueOf(bookmark.createTime.getTime()), Long.valueOf(bookmark.updateTime.getTime()), bookmark.title, bookmark.url, bookmark.iconUrl, bookmark.imageUrl, jsonHelper.toJson(bookmark.userInfo), bookmark.imageWidth, bookmark.imageHeight, bookmark.description, Integer.valueOf(bookmark.folderPos), Integer.valueOf(bookmark.bookmarkPos), FlagUtil.toFlagValue(bookmark.type), bookmark.parentId);
    }

    /**
     * Highest bookmark_pos among all rows in the parent, or -1 when the parent is empty, so
     * callers that add 1 start at 0.
     */
    public final int maxBookmarkPos(String str, String str2) {
        ArrayList query = this.database.query("SELECT bookmark_pos FROM bookmarks WHERE user_id = ? AND parent_id = ? ORDER BY bookmark_pos desc LIMIT 1;", str, str2);
        if (query.isEmpty()) {
            return -1;
        }
        return c_2.e("bookmark_pos", (Map) query.get(0));
    }

    /**
     * Same as maxBookmarkPos, but for folder_pos.
     */
    public final int maxFolderPos(String str, String str2) {
        ArrayList query = this.database.query("SELECT folder_pos FROM bookmarks WHERE user_id = ? AND parent_id = ? ORDER BY folder_pos desc LIMIT 1;", str, str2);
        if (query.isEmpty()) {
            return -1;
        }
        return c_2.e("folder_pos", (Map) query.get(0));
    }
}
