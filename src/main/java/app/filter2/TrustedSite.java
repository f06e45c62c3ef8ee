/*
 * Represents a trusted domain as a ChangeRecord, records its changes in sync_trusted_sites and
 * queues them for the "trusted-site-push" ChangeSyncTask. applyChange first looks up the stored
 * record for the session's current user and this domain. That lookup decides whether an insert
 * refreshes the stored record or stores this object, and whether a delete has anything to mark.
 * applyChange opens the filter database itself and closes it at the end.
 */
package app.filter2;

import account.user.UserSession;
import android.support.v4.media.c_2;
import app.compat.ChangeRecord;
import app.compat.ChangeSyncTask;
import app.compat.Headers;
import app.storage.DatabaseProvider;
import db.Database;
import app.web.ChangeSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class TrustedSite extends ChangeRecord {
    public String domain;

    public TrustedSite() {
        super();
        changeToken = 0L;
        createTime = new Date();
        updateTime = new Date();
    }

    /**
     * Base fields come from ChangeRecord's map constructor; only domain is added here, and toMap
     * writes it back with both times as epoch milliseconds.
     */
    public TrustedSite(Map dict) {
        super(dict);
        domain = (String) dict.get("domain");
    }

    @Override
    public Map toMap() {
        Map dict = new HashMap(super.toMap());
        dict.put("create_time", createTime.getTime());
        dict.put("update_time", updateTime.getTime());
        dict.put("domain", domain);
        return dict;
    }


    public void applyChange(String action) {
        Database db = DatabaseProvider.filterDb();
        TrustedSiteDao dao = new TrustedSiteDao(db);

        TrustedSite trustedSite = null;

        trustedSite = dao.findByUserAndDomain(
                        UserSession.getInstance().currentUserId, domain);

        if (trustedSite != null) {
            // For a known domain, the stored record rather than this object is deleted and
            // reinserted. It gets a fresh change token from c_2.i and deleted set to false, so a
            // re-added site is pushed as live.
            if ("insert".equals(action)) {
                dao.database.execute("DELETE FROM sync_trusted_sites WHERE user_id = ? AND record_id = ?;", new Object[]{UserSession.getInstance().currentUserId, trustedSite.recordId});
                trustedSite.changeToken = c_2.i(1L,UserSession.getInstance().trustedSiteRemoteChangeToken);
                trustedSite.deleted = false;
                dao.insert(trustedSite);
                ChangeSyncTask pusher = (ChangeSyncTask)Headers.getInstance().findTask("trusted-site-push");
                ChangeSet changes = new ChangeSet(6);
                ((ArrayList) changes.added).add(trustedSite);
                pusher.mergeChanges(changes);
                pusher.start();
            } else if ("delete".equals(action)) {
                // The row is matched by this object's recordId, while the stored record found
                // above is the one queued as deleted.
                dao.database.execute("UPDATE sync_trusted_sites SET deleted = 1  WHERE user_id = ? AND record_id = ?;", new Object[]{UserSession.getInstance().currentUserId, recordId});
                ChangeSyncTask pusher = (ChangeSyncTask)Headers.getInstance().findTask("trusted-site-push");
                ChangeSet changes = new ChangeSet(6);
                ((ArrayList) changes.deleted).add(trustedSite);
                pusher.mergeChanges(changes);
                pusher.start();
            }
        }else{
            // With no stored record, only "insert" acts. It first clears any row with this
            // recordId, then inserts this object with the change token it already holds.
            if ("insert".equals(action)) {
                dao.database.execute("DELETE FROM sync_trusted_sites WHERE user_id = ? AND record_id = ?;", new Object[]{UserSession.getInstance().currentUserId, recordId});
                dao.insert(this);
                ChangeSyncTask pusher = (ChangeSyncTask)Headers.getInstance().findTask("trusted-site-push");
                ChangeSet changes = new ChangeSet(6);
                ((ArrayList) changes.added).add(this);
                pusher.mergeChanges(changes);
                pusher.start();
            }
        }
        db.close();
    }
}
