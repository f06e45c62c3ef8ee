/*
 * Pulls trusted-site changes from the remote endpoint and merges them into the current user's rows
 * in the filter database. prepareRequest sets needsSync and posts a fetch-start event, and
 * finishSync posts the matching fetch-end event. parseResponse builds a remote ChangeSet from the
 * response's change_set, gathers local changes made since the session's stored token and local max
 * id, reconciles the two, writes the remote deletes, updates and inserts, and returns the new
 * tokens and local max id as a payload. beforeSave flags every row of the current user as deleted,
 * and afterSave sends a change notification.
 */
package app.sync.filter;

import account.user.UserSession;
import com.zennodor.stay.util.Event;
import app.web.ChangeSet;
import app.web.EventBus;
import app.web.ViewUtils;
import db.Database;
import app.filter2.TrustedSite;
import app.filter2.TrustedSiteDao;
import sync.SyncService;
import payload.LinkedHashMapPayload;
import app.storage.DatabaseProvider;
import app.storage.SyncNotifier;
import app.compat.TaskLock;
import app.compat.UserSyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TrustedSitePullTask extends UserSyncTask {

    @Override
    public final String getEndpoint() {
        return "/filter/trusted-site/pull";
    }

    @Override
    public final Long getRemoteChangeToken() {
        // The token and max id are read from the shared session, and the push task reads the same
        // two values.
        return UserSession.getInstance().trustedSiteRemoteChangeToken;
    }

    @Override
    public final Long getRemoteMaxId() {
        return UserSession.getInstance().trustedSiteRemoteMaxId;
    }

    @Override
    public final void prepareRequest() {
        needsSync = true;
        ConcurrentHashMap listeners = EventBus.listeners;
        // Posted with zero delay so listeners learn that a remote fetch has begun.
        EventBus.postDelayed(new Event.TrustedSiteNotifyRemoteFetchStart(null), 0L);
    }

    @Override
    public final void finishSync(boolean success) {
        // Base bookkeeping runs first, and the end event is posted whether success is true or
        // false.
        super.finishSync(success);
        ConcurrentHashMap listeners = EventBus.listeners;
        EventBus.postDelayed(new Event.TrustedSiteNotifyRemoteFetchEnd(null), 0L);
    }

    @Override
    public final Map parseResponse(Map resp) {
        final ChangeSet remoteChangeSet = new ChangeSet(6);

        Object changeSetObj = resp.get("change_set");
        // The cast expects change_set to be present; a response without it leaves changeSet null,
        // and the get calls below then throw NullPointerException.
        Map changeSet = (Map) changeSetObj;

        Long remoteChangeToken = android.support.v4.media.c_2.j("remote_change_token", resp);
        Long remoteMaxId = android.support.v4.media.c_2.j("remote_max_id", resp);

        // Each of insert, update and delete may be absent; a null list leaves that part of the
        // remote change set empty.
        List changeInsert = (List) changeSet.get("insert");
        if (changeInsert != null) {
            for (Map m : (List<Map>) changeInsert) {
                ((ArrayList<TrustedSite>) remoteChangeSet.inserts).add(new TrustedSite(m));
            }
        }

        List changeUpdate = (List) changeSet.get("update");
        if (changeUpdate != null) {
            for (Map m : (List<Map>) changeUpdate) {
                ((ArrayList<TrustedSite>) remoteChangeSet.updates).add(new TrustedSite(m));
            }
        }

        List changeDelete = (List) changeSet.get("delete");
        if (changeDelete != null) {
            for (Map m : (List<Map>) changeDelete) {
                ((ArrayList<TrustedSite>) remoteChangeSet.deletes).add(new TrustedSite(m));
            }
        }

        Database db = DatabaseProvider.filterDb();
        TrustedSiteDao dao = new TrustedSiteDao(db);

        // Local changes are those made after the stored remote change token and local max id. They
        // are what the remote set is reconciled against.
        ChangeSet localChangeSet = dao.getChangesSince(UserSession.getInstance().currentUserId,
                UserSession.getInstance().trustedSiteRemoteChangeToken,
                UserSession.getInstance().trustedSiteLocalMaxId);

        // Both sets go to SyncService before any row is written, and the writes below read the
        // remote lists after this call.
        SyncService.applyChanges(localChangeSet, remoteChangeSet);

        // Deletes and updates both go through updateSyncState, and each call is skipped when its
        // list is empty.
        if (((ArrayList<TrustedSite>) remoteChangeSet.deletes).size() > 0) {
            dao.updateSyncState((ArrayList<TrustedSite>) remoteChangeSet.deletes);
        }
        if (((ArrayList<TrustedSite>) remoteChangeSet.updates).size() > 0) {
            dao.updateSyncState((ArrayList<TrustedSite>) remoteChangeSet.updates);
        }
        if (((ArrayList<TrustedSite>) remoteChangeSet.inserts).size() > 0 && ((ArrayList<TrustedSite>) remoteChangeSet.inserts).size() != 0) {
            ArrayList allInserts = (ArrayList) remoteChangeSet.inserts;
            // Builds one argument row per inserted site in the INSERT's column order. create_time
            // and update_time each take a value from c_2.h(), and the deleted flag is stored as 1
            // or 0.
            ArrayList<Object[]> batchArgs = new ArrayList<>();
            for (Object o : allInserts) {
                TrustedSite site = (TrustedSite) o;
                batchArgs.add(new Object[]{
                        site.recordId, site.userId, site.domain, site.changeToken,
                        android.support.v4.media.c_2.h(), android.support.v4.media.c_2.h(),
                        site.deleted ? 1 : 0
                });
            }
            // All inserts go in a single executeBatch call rather than one statement per site.
            dao.db.executeBatch("INSERT INTO sync_trusted_sites (record_id,user_id,domain,change_token, create_time, update_time, deleted) VALUES (?,?,?,?,?,?,?);", batchArgs);
        }

        // Stays 0 when the user has no rows.
        long localMaxId = 0;
        Object[] queryArgs = {UserSession.getInstance().currentUserId};
        // Ids are sorted descending, so the first row holds the largest id; for example, ids 3, 9
        // and 5 give localMaxId 9.
        ArrayList queryList = dao.db.query("SELECT id FROM sync_trusted_sites WHERE user_id=? ORDER BY id DESC;", queryArgs);
        if (queryList.size() != 0) {
            Object item = queryList.get(0);
            Long localL = ViewUtils.toLong(((Map) item).get("id"));
            localMaxId = localL.longValue();
        }

        // The database is closed before the change notification goes out.
        db.close();
        SyncNotifier.notifyChange();

        // The payload holds the user id, the two remote values read from the response, and the
        // freshly computed local max id.
        Map result = new LinkedHashMapPayload();
        result.put("uuid", UserSession.getInstance().currentUserId);
        result.put("trusted_site_remote_change_token", remoteChangeToken);
        result.put("trusted_site_remote_max_id", remoteMaxId);
        result.put("trusted_site_local_max_id", Long.valueOf(localMaxId));
        return result;
    }

    @Override
    public final void beforeSave() {
        Database db = DatabaseProvider.filterDb();
        new TrustedSiteDao(db);

        // A single statement flags every row of the current user as deleted instead of removing
        // the rows.
        String sql = "UPDATE sync_trusted_sites SET deleted = 1 WHERE user_id = ?;";
        Object[] bindArgs = {UserSession.getInstance().currentUserId};
        db.execute(sql, bindArgs);

        db.close();
    }

    @Override
    public final void afterSave() {
        // Only notifies listeners; no database work happens here.
        SyncNotifier.notifyChange();
    }

    public TrustedSitePullTask(TaskLock lock) {
        super(lock);
    }
}
