/*
 * Base for a synced record that is read from, and written back to, a plain map keyed by the
 * server's field names. The constructor fills the shared fields from such a map, and toMap
 * rebuilds one for upload without createTime and updateTime.
 */
package app.compat;

import java.util.Date;
import java.util.Map;

import util.BundleUtil;

import app.web.ViewUtils;
import android.support.v4.media.c_2;

public abstract class ChangeRecord {
    public int id;
    public String recordId;
    public boolean deleted;
    public String userId;
    public Long changeToken;
    public Date createTime;
    public Date updateTime;

    public ChangeRecord(Map map) {
        id = c_2.e("id", map);
        recordId = (String) map.get("record_id");
        // deleted is true only when the stored value equals 1, and toMap writes it back as 1 or 0.
        deleted = c_2.e("deleted", map) == 1;
        userId = (String) map.get("user_id");
        changeToken = c_2.j("change_token", map);
        // The times stay null when their keys are absent, so a record without timestamps still
        // loads.
        if (map.get("create_time") != null) {
            createTime = new Date(c_2.g("create_time", map));
        }
        if (map.get("update_time") != null) {
            updateTime = new Date(c_2.g("update_time", map));
        }
    }

    public Map toMap() {
        return BundleUtil.mapOf("id", id, "record_id", recordId, "deleted", deleted ? 1 : 0, "user_id", userId, "change_token", changeToken);
    }

    public ChangeRecord() {}
}
