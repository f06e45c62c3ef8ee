package app.rules;

import account.user.UserSession;

import android.support.v4.media.c_2;

import app.compat.TaskLock;
import app.compat.UserSyncTask;
import app.filter.FilterManager;
import app.filter2.Filter;
import app.filter2.FilterDao;
import app.filter2.FilterType;
import app.filter2.SyncFilter;
import app.filter2.SyncFilterDao;
import app.storage.DatabaseProvider;
import app.web.ChangeSet;
import app.web.EventBus;

import com.zennodor.stay.util.Event;

import db.Database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java.util.LinkedHashMap;
import sync.SyncService;

/**
 * Pulls the user's filter-list subscriptions from /filter/pull ("filter-pull") and applies them:
 * sync_filters mirrors the server records; a new subscription is downloaded and installed through
 * FilterManager (without pushing it back), a removed one is deleted with its rule files, a renamed
 * one gets its title and URL updated. Returns the new filter tokens for UserSession.
 */
public final class FilterPullTask extends UserSyncTask {

    @Override
    public final String getEndpoint() {
        return "/filter/pull";
    }

    @Override
    public final Long getRemoteChangeToken() {
        return UserSession.getInstance().filterRemoteChangeToken;
    }

    @Override
    public final Long getRemoteMaxId() {
        return UserSession.getInstance().filterRemoteMaxId;
    }

    @Override
    public final void prepareRequest() {
        needsSync = true;
        EventBus.postDelayed(new Event.FilterNotifyRemoteFetchStart(null), 0L);
    }

    @Override
    public final void finishSync(boolean success) {
        super.finishSync(success);
        EventBus.postDelayed(new Event.FilterNotifyRemoteFetchEnd(null), 0L);
    }

    @Override
    public final Map parseResponse(Map resp) {
        ChangeSet remote = new ChangeSet(6);
        Map changeSet = (Map) resp.get("change_set");
        Long remoteChangeToken = c_2.j("remote_change_token", resp);
        Long remoteMaxId = c_2.j("remote_max_id", resp);
        if (changeSet != null) {
            addAll(remote.inserts, (List) changeSet.get("insert"));
            addAll(remote.updates, (List) changeSet.get("update"));
            addAll(remote.deletes, (List) changeSet.get("delete"));
        }

        String userId = UserSession.getInstance().currentUserId;
        Database db = DatabaseProvider.filterDb();
        SyncFilterDao syncDao = new SyncFilterDao(db);
        FilterDao filterDao = new FilterDao(db);

        ChangeSet local = syncDao.getChangesSince(userId,
                UserSession.getInstance().filterRemoteChangeToken,
                UserSession.getInstance().filterLocalMaxId);
        SyncService.applyChanges(local, remote);

        ArrayList<Filter> removed = new ArrayList<>();
        if (!remote.deletes.isEmpty()) {
            syncDao.updateSyncFilters(remote.deletes);
            for (Object o : remote.deletes) {
                Filter filter = filterDao.findFilter(userId, ((SyncFilter) o).filterId);
                if (filter != null) {
                    removed.add(filter);
                }
            }
        }
        if (!remote.updates.isEmpty()) {
            syncDao.updateSyncFilters(remote.updates);
            for (Object o : remote.updates) {
                SyncFilter record = (SyncFilter) o;
                db.execute("UPDATE filters SET title = ?, download_url = ?, update_time = ? WHERE user_id = ? AND uuid = ?;",
                        new Object[]{record.name, record.url, c_2.h(), userId, record.filterId});
            }
        }
        ArrayList<SyncFilter> added = new ArrayList<>();
        for (Object o : remote.inserts) {
            SyncFilter record = (SyncFilter) o;
            db.execute("DELETE FROM sync_filters WHERE user_id = ? AND record_id = ?;",
                    new Object[]{record.userId, record.recordId});
            syncDao.insertSyncFilter(record);
            if (filterDao.findFilter(userId, record.filterId) == null) {
                added.add(record);
            }
        }

        long localMaxId = 0L;
        ArrayList rows = db.query("SELECT id FROM sync_filters WHERE user_id=? ORDER BY id DESC;", new Object[]{userId});
        if (!rows.isEmpty()) {
            localMaxId = c_2.g("id", (Map) rows.get(0));
        }
        db.close();

        // Local rows are changed after the sync database is released: each of these opens it again.
        for (Filter filter : removed) {
            filter.applyChange("delete");
            if (filter.type != FilterType.Tag) {
                FilterManager.removeFilterFiles(filter.uuid);
            }
        }
        for (SyncFilter record : added) {
            if (record.type != FilterType.Tag && record.url != null && !record.url.isEmpty()) {
                FilterManager.getInstance().addRules(record.url, record.name, record.type, false, null);
            }
        }
        if (!removed.isEmpty() || !added.isEmpty() || !remote.updates.isEmpty()) {
            FilterManager.getInstance().refresh();
        }
        EventBus.postDelayed(new Event.FilterNotifyReloadData(null), 0L);

        Map result = new LinkedHashMap();
        result.put("uuid", userId);
        result.put("filter_remote_change_token", remoteChangeToken);
        result.put("filter_remote_max_id", remoteMaxId);
        result.put("filter_local_max_id", localMaxId);
        return result;
    }

    private static void addAll(ArrayList target, List items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            target.add(new SyncFilter((Map) item));
        }
    }

    @Override
    public final void beforeSave() {
        // A full restore follows: drop the sync rows so the pulled records are inserted afresh.
        Database db = DatabaseProvider.filterDb();
        new SyncFilterDao(db);
        db.execute("DELETE FROM sync_filters WHERE user_id = ?;", new Object[]{UserSession.getInstance().currentUserId});
        db.close();
    }

    @Override
    public final void afterSave() {
        EventBus.postDelayed(new Event.FilterNotifyReloadData(null), 0L);
    }

    public FilterPullTask(TaskLock lock) {
        super(lock);
    }
}
