package app.rules;

import android.support.v4.media.c_2;

import app.compat.KindPullTask;
import app.compat.SyncKind;
import app.compat.TaskLock;
import app.filter.FilterManager;
import app.filter2.Filter;
import app.filter2.FilterDao;
import app.filter2.FilterType;
import app.filter2.SyncFilter;
import app.filter2.SyncFilterDao;
import app.web.ChangeSet;

import com.zennodor.stay.util.Event;

import db.Database;

import java.util.ArrayList;

/**
 * Pulls the user's filter-list subscriptions from /filter/pull ("filter-pull") and applies them:
 * sync_filters mirrors the server records; a new subscription is downloaded and installed through
 * FilterManager (without pushing it back), a removed one is deleted with its rule files, a renamed
 * one gets its title and URL updated. Returns the new filter tokens for UserSession.
 */
public final class FilterPullTask extends KindPullTask {

    @Override
    protected Runnable apply(Database db, ChangeSet remote, String userId) {
        SyncFilterDao syncDao = new SyncFilterDao(db);
        FilterDao filterDao = new FilterDao(db);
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

        // Local rows are changed after the sync database is released: each of these opens it again.
        return () -> {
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
        };
    }

    public FilterPullTask(TaskLock lock) {
        super(lock, SyncKind.FILTER, SyncFilter::new, Event.FilterNotifyRemoteFetchStart::new,
                Event.FilterNotifyRemoteFetchEnd::new, Event.FilterNotifyReloadData::new);
    }
}
