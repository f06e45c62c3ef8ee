/*
 * One sync_tabs record: a tab (type 1) or a space (type 2) as synced, built from a table row or
 * from a record of the server's change set (same keys); toMap gives that form back for a push.
 * The stored type is the kind minus one (0 = tab, 1 = space).
 */
package app.bookmarks;

import android.support.v4.media.c_2;

import app.compat.ChangeRecord;

import app.storage.BaseDao;

import app.util.FlagUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class TabRecord extends ChangeRecord {
    public String refId;
    public String title;
    public String url;
    public String iconUrl;
    public Map userInfo;
    public int type;
    public String parentId;
    public String color;
    public boolean pinned;
    public boolean privateFlag;

    /**
     * Defaults for a new record: change token 0, both times set to now, empty strings and an empty
     * userInfo map, and type 1; refId and parentId stay null until set.
     */
    public TabRecord() {
        this.changeToken = 0L;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.title = "";
        this.url = "";
        this.iconUrl = "";
        this.color = "";
        this.userInfo = new HashMap();
        this.type = 1;
    }

    public TabRecord(Map map) {
        super(map);
        this.refId = (String) map.get("ref_id");
        this.title = (String) map.get("title");
        this.url = (String) map.get("url");
        this.iconUrl = (String) map.get("icon_url");
        this.userInfo = (Map) BaseDao.jsonHelper.fromJson((String) map.get("user_info_json"), new ObjectMapToken().type);
        // A missing or unparsable user_info_json leaves userInfo null after fromJson, so it falls
        // back to an empty map and later code can put into it without a null check.
        if (this.userInfo == null) {
            this.userInfo = new HashMap();
        }
        // A missing "type" key counts as stored 0.
        int stored = map.get("type") == null ? 0 : c_2.e("type", map);
        // Maps stored 0 to 1, 1 to 2 and 2 to 3; any other stored value also gives 1. A row with
        // type 1, for example, takes the middle branch and yields 2.
        this.type = stored != 1 ? stored != 2 ? 1 : 3 : 2;
        this.parentId = (String) map.get("parent_id");
        this.color = (String) map.get("color");
        // Absent "pin" or "is_private" keys give false without reading the value; only a stored 1
        // gives true.
        this.pinned = map.get("pin") != null && c_2.e("pin", map) == 1;
        this.privateFlag = map.get("is_private") != null && c_2.e("is_private", map) == 1;
    }

    @Override // app.compat.ChangeRecord
    public final Map toMap() {
        // Starts from a copy of the base class's map, so the keys put below replace any of the
        // same name.
        HashMap hashMap = new HashMap(super.toMap());
        hashMap.put("create_time", Long.valueOf(this.createTime.getTime()));
        hashMap.put("update_time", Long.valueOf(this.updateTime.getTime()));
        hashMap.put("ref_id", this.refId);
        hashMap.put("title", this.title);
        hashMap.put("url", this.url);
        hashMap.put("icon_url", this.iconUrl);
        hashMap.put("user_info_json", BaseDao.jsonHelper.toJson(this.userInfo));
        hashMap.put("type", FlagUtil.toFlagValue(this.type));
        hashMap.put("parent_id", this.parentId);
        hashMap.put("color", this.color);
        // Booleans go out as 1 or 0, the same form the map constructor reads back.
        hashMap.put("pin", this.pinned ? 1 : 0);
        hashMap.put("is_private", this.privateFlag ? 1 : 0);
        return hashMap;
    }
}
