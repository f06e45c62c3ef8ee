/*
 * Holds one filter's row from the filters table and pushes changes to it. applyChange writes a
 * single action to the local filters table, and on delete also to the fixed rules table. pushSync
 * mirrors insert and delete into the sync_filters table and hands the changed record to the
 * "filter-push" ChangeSyncTask, which it then starts. Both methods open their own database handle
 * from DatabaseProvider and close it before returning, so callers need no open connection. The
 * action string picks the branch, and an unmatched string only opens and closes the database.
 */
package app.filter2;

import account.user.UserSession;
import android.support.v4.media.c_2;
import app.compat.ChangeSyncTask;
import app.compat.Headers;
import app.storage.DatabaseProvider;
import db.Database;
import app.rules.FixedRulesTable;
import app.web.ChangeSet;
import app.ui.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class Filter {
    public String recordId;

    public String userId;
    public String uuid;

    public String title;
    public String downloadUrl;

    /**
     * Stored as 1 or 0; active is the flag that FilterDao.getActiveUuids selects on.
     */
    public boolean enable;
    public boolean active;

    public boolean load;
    /**
     * Defaults to 345600 in the constructor, the same value that FilterDao.ensureSchema writes for
     * its seeded row.
     */
    public int expires;

    public String version;
    public String homepage;

    public FilterType type;

    public Date createTime;
    public Date updateTime;

    public int totalRules;
    public String digest;

    public boolean hasNewVersion;
    public int cutRules;
    public boolean hasIssue;

    /**
     * Sort key; FilterDao lists filters with ORDER BY pos desc, so a larger value comes first.
     */
    public int pos;

    /**
     * Sets usable defaults for a new filter: active on, both timestamps now, and empty strings for
     * url, version, homepage and digest. enable, load and the counters keep Java's false and 0,
     * and uuid, ids and title stay null until set.
     */
    public Filter() {
        active = true;

        createTime = new Date();
        updateTime = new Date();

        downloadUrl = "";
        version = "";
        homepage = "";

        expires = 345600;
        digest = "";
    }

    /**
     * Only the "delete" branch reads type, so type must be set for it. "active" and
     * "hasNewVersion" each change columns of the row keyed by userId and uuid. "insert" and
     * "update" go through FilterDao, where "update" falls back to an insert if no row matches.
     */
    public void applyChange(String action) {
        Database db = DatabaseProvider.filterDb();
        FilterDao dao = new FilterDao(db);

        if("active".equals(action)){
            db.execute("UPDATE filters SET active = ? WHERE user_id = ? AND uuid = ?",
                            new Object[]{active ? 1 : 0, userId, uuid});
        }else if("delete".equals(action)){
            db.execute("DELETE FROM filters  WHERE user_id = ? AND uuid = ?", new Object[]{userId, uuid});
            // Tag filters skip this cleanup. Every other type also deletes its rows in
            // rules_fixed, in a separate database that is closed right after. substring(8, 24)
            // throws if uuid has fewer than 24 characters; a 32-character uuid gives the 16
            // characters at positions 8 to 23.
            if (!type.equals(FilterType.Tag)){
                Database db2 = DatabaseProvider.ruleFixedDb();
                FixedRulesTable fixedRuleDao = new FixedRulesTable(db2);
                // 规则表中的 filter_id 取 uuid 的第 8 到 24 个字符
                db2.execute("DELETE FROM rules_fixed WHERE filter_id = ?;", new Object[]{uuid.substring(8, 24)});
                db2.close();
            }
        }else if("hasNewVersion".equals(action)) {
            // update_time is taken from c_2.h(), not from this object's updateTime field.
            db.execute("UPDATE filters SET has_new_version = ?, update_time = ? WHERE user_id = ? AND uuid = ?;", new Object[]{hasNewVersion ? 1 : 0,c_2.h(),userId,uuid});
        }else if("insert".equals(action)){
            dao.insertFilter(this);
        }else if("update".equals(action)){
            dao.saveFilter(this);
        }
        // Reached for every action string, including unknown ones, so the handle is always
        // released after a normal return.
        db.close();
    }

    /**
     * Looks up the sync row by the session's current user and this filter's recordId, but new rows
     * are written with this.userId, so the two should match. If a row is found, "insert" replaces
     * it and "delete" marks it deleted. If no row is found, only "insert" acts and "delete" does
     * nothing. Each acting branch queues the record in the "filter-push" task through mergeChanges
     * before calling start().
     */
    public void pushSync(String action) {
        Database db = DatabaseProvider.filterDb();
        SyncFilterDao syncFilterDao = new SyncFilterDao(db);

        SyncFilter record = null;

        List<Map<String, Object>> rl = db.query("SELECT * FROM sync_filters WHERE user_id = ? AND record_id = ?;",
                new Object[]{UserSession.getInstance().currentUserId,recordId}
        );
        // Only the first row is used; the unique (record_id, user_id) index allows at most one
        // match.
        if (!rl.isEmpty()) {
            Map<String, Object> r = rl.get(0);

            record = new SyncFilter();
            record.recordId = (String) r.get("record_id");
            record.userId = (String) r.get("user_id");
            record.filterId = (String) r.get("filter_id");

            record.name = (String) r.get("name");
            record.url = (String) r.get("url");

            record.changeToken = c_2.j("change_token", r);
            record.createTime = new Date(c_2.g("create_time", r));
            record.updateTime = new Date(c_2.g("update_time", r));
            record.deleted = c_2.e("deleted", r) == 1;

            record.type = FilterType.fromValue(ToastUtils.toInteger(r.get("type")));
        }


        if (record != null) {
            if("insert".equals(action)) {
                // The old row is deleted first because the unique (record_id, user_id) index in
                // sync_filters would reject a second insert for the same pair.
                db.execute("DELETE FROM sync_filters WHERE user_id= ? AND record_id = ?;", new Object[]{UserSession.getInstance().currentUserId, recordId});
                record.url = this.downloadUrl;
                record.name = this.title;
                record.filterId = this.uuid;
                record.recordId = this.recordId;
                record.userId = userId;
                // A fresh change token comes from c_2.i over the session's
                // filterRemoteChangeToken. The record is reset to not deleted, so a re-added
                // filter is pushed as live.
                record.changeToken = c_2.i(1L,UserSession.getInstance().filterRemoteChangeToken);
                record.deleted = false;
                record.type = this.type;
                syncFilterDao.insertSyncFilter(record);
                ChangeSyncTask pusher = (ChangeSyncTask) Headers.getInstance().findTask("filter-push");
                ChangeSet changes = new ChangeSet(6);
                ((ArrayList) changes.added).add(record);
                pusher.mergeChanges(changes);
                pusher.start();
            }else if ("delete".equals(action)) {
                record.deleted = true;
                record.updateTime = new Date();
                // The assignment inside the argument array updates record.changeToken as it binds
                // it, so the record queued below carries the same token that was written to the
                // row. update_time is stored as epoch milliseconds.
                db.execute("UPDATE sync_filters SET name = ?, url = ?, change_token = ? , deleted = ?, update_time = ? WHERE user_id = ? AND record_id = ?", new Object[]{record.name, record.url, record.changeToken = c_2.i(1L,UserSession.getInstance().filterRemoteChangeToken), record.deleted ? 1 : 0, record.updateTime.getTime(), record.userId, record.recordId});
                ChangeSyncTask pusher = (ChangeSyncTask) Headers.getInstance().findTask("filter-push");

                ChangeSet changes = new ChangeSet(6);
                ((ArrayList) changes.deleted).add(record);
                pusher.mergeChanges(changes);
                pusher.start();
            }
        }else{
            if("insert".equals(action)) {
                // With no existing row, the record starts from SyncFilter's defaults, so deleted
                // stays false and both times are now.
                record = new SyncFilter();
                record.url = this.downloadUrl;
                record.name = this.title;
                record.filterId = this.uuid;
                record.recordId = this.recordId;
                record.userId = userId;
                record.changeToken = c_2.i(1L,UserSession.getInstance().filterRemoteChangeToken);
                record.type = this.type;
                syncFilterDao.insertSyncFilter(record);
                ChangeSyncTask pusher = (ChangeSyncTask) Headers.getInstance().findTask("filter-push");
                ChangeSet changes = new ChangeSet(6);
                ((ArrayList) changes.added).add(record);
                pusher.mergeChanges(changes);
                pusher.start();
            }
        }
        db.close();
    }
}
