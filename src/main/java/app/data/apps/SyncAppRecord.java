/*
 * The sync-table form of an app shortcut, extending ChangeRecord with URL, title, refId, icon and
 * user info. It can be built empty or from a column map, and toMap writes it back to a column map.
 */
package app.data.apps;

import android.support.v4.media.c_2;

import app.compat.ChangeRecord;
import app.storage.BaseDao;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class  SyncAppRecord extends ChangeRecord {

    public String url, title, refId, iconUrl;
    public Map    userInfo;

    public SyncAppRecord() {
        // A new record starts with change token 0, empty strings, empty user info and the current
        // time.
        changeToken = 0L;
        createTime = new Date();
        updateTime = new Date();
        title = "";
        url = "";
        iconUrl = "";
        userInfo = new HashMap();
    }

    public SyncAppRecord(Map map) {
        super(map);
        url = (String) map.get("url");
        title = (String) map.get("title");
        refId = (String) map.get("ref_id");
        iconUrl = (String) map.get("icon_url");
        // User info is parsed as a string-to-string map, unlike AppEntity, which allows any value
        // type.
        userInfo = (Map) BaseDao.gson.fromJson((String) map.get("user_info_json"),
                new StringMapType().type);
        // Missing timestamps fall back to the current time instead of failing.
        if (map.get("create_time") != null) {
            Date date = new Date(c_2.g("create_time", map));
            this.createTime = date;
        } else {
            this.createTime = new Date();
        }
        if (map.get("update_time") != null) {
            Date date = new Date(c_2.g("update_time", map));
            this.updateTime = date;
        } else {
            this.updateTime = new Date();
        }
    }

    @Override
    public Map toMap() {
        // Starts from a copy of the base map, then adds or replaces these keys, with dates as
        // epoch milliseconds.
        HashMap map = new HashMap(super.toMap());
        map.put("create_time", createTime.getTime());
        map.put("update_time", updateTime.getTime());
        map.put("url", url);
        map.put("title", title);
        map.put("ref_id", refId);
        map.put("icon_url", iconUrl);
        map.put("user_info_json", BaseDao.gson.toJson(userInfo));
        return map;
    }
}
