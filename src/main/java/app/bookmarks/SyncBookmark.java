/*
 * Sync-side copy of a bookmark that extends ChangeRecord and links to the local row through refId.
 * It is built either empty, with Bookmark copying its fields in, or from a sync_bookmarks row map,
 * and toMap turns it back into a row map.
 */
package app.bookmarks;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import android.support.v4.media.c_2;

import app.compat.ChangeRecord;

import app.util.FlagUtil;

import app.storage.BaseDao;

public final class SyncBookmark extends ChangeRecord {
    public String iconUrl;
    public String imageUrl;
    public String refId;
    public String title;
    public int type;
    public String url;
    public Map userInfo;
    public String parentId;

    /**
     * changeToken starts at 0 and both times at now; refId and parentId stay null.
     */
    public SyncBookmark() {
        this.changeToken = 0L;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.title = "";
        this.imageUrl = "";
        this.iconUrl = "";
        this.userInfo = new HashMap();
        this.url = "";
    }

    public SyncBookmark(Map map) {
        super(map);
        this.refId = (String) map.get("ref_id");
        this.title = (String) map.get("title");
        this.url = (String) map.get("url");
        this.iconUrl = (String) map.get("icon_url");
        this.imageUrl = (String) map.get("image_url");
        // User info is read here as Map<String, String>, unlike Bookmark, which uses Map<String,
        // Object>.
        this.userInfo = (Map) BaseDao.jsonHelper.fromJson((String) map.get("user_info_json"), new StringMapToken().type);
        int i = c_2.e("type", map);
        // Same type remap as BookmarkDao.fromMap: 1 becomes 2, 2 becomes 3, and any other value
        // becomes 1.
        this.type = i != 1 ? i != 2 ? 1 : 3 : 2;
        this.parentId = (String) map.get("parent_id");
    }

    /**
     * Starts from the base map, overrides both times as epoch milliseconds, and adds the bookmark
     * columns, with type passed through FlagUtil.toFlagValue.
     */
    @Override // app.compat.ChangeRecord
    public final Map toMap() {
        HashMap hashMap = new HashMap(super.toMap());
        hashMap.put("create_time", Long.valueOf(this.createTime.getTime()));
        hashMap.put("update_time", Long.valueOf(this.updateTime.getTime()));
        hashMap.put("ref_id", this.refId);
        hashMap.put("title", this.title);
        hashMap.put("url", this.url);
        hashMap.put("icon_url", this.iconUrl);
        hashMap.put("image_url", this.imageUrl);
        hashMap.put("user_info_json", BaseDao.jsonHelper.toJson(this.userInfo));
        hashMap.put("type", FlagUtil.toFlagValue(this.type));
        hashMap.put("parent_id", this.parentId);
        return hashMap;
    }
}
