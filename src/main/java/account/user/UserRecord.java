/*
 * Plain mutable row of the users table, passed between the user DAO and UserSession. Its
 * constructor seeds syncTokens with zero for the 21 counters that UserSession reads and writes
 * under the same keys.
 */
package account.user;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class UserRecord {
    public String uuid;
    public String nick;
    public String mail;
    public String headImage;

    public String proType;
    public String userType;
    public Map deviceInfo;
    public Boolean active;
    public Map syncTokens;

    /**
     * Both are set once, to the moment the record is constructed, and being final cannot be
     * reassigned afterwards.
     */
    public final Date createdAt = new Date();
    public final Date updatedAt = new Date();
    public UserRecord() {
        // Each of seven areas (us, filter, trusted_site, rule_tag, app, bookmark, opened_tab) gets
        // remote_change_token, remote_max_id and local_max_id, all boxed as Long 0L, because
        // UserSession casts every value back to Long.
        syncTokens = new HashMap();
        syncTokens.put("us_remote_change_token", 0L);
        syncTokens.put("us_remote_max_id", 0L);
        syncTokens.put("us_local_max_id", 0L);
        syncTokens.put("filter_remote_change_token", 0L);
        syncTokens.put("filter_remote_max_id", 0L);
        syncTokens.put("filter_local_max_id", 0L);
        syncTokens.put("trusted_site_remote_change_token", 0L);
        syncTokens.put("trusted_site_remote_max_id", 0L);
        syncTokens.put("trusted_site_local_max_id", 0L);
        syncTokens.put("rule_tag_remote_change_token", 0L);
        syncTokens.put("rule_tag_remote_max_id", 0L);
        syncTokens.put("rule_tag_local_max_id", 0L);
        syncTokens.put("app_remote_change_token", 0L);
        syncTokens.put("app_remote_max_id", 0L);
        syncTokens.put("app_local_max_id", 0L);
        syncTokens.put("bookmark_remote_change_token", 0L);
        syncTokens.put("bookmark_remote_max_id", 0L);
        syncTokens.put("bookmark_local_max_id", 0L);
        syncTokens.put("opened_tab_remote_change_token", 0L);
        syncTokens.put("opened_tab_remote_max_id", 0L);
        syncTokens.put("opened_tab_local_max_id", 0L);
    }
}
