package app.rules;

import account.user.UserSession;

import app.compat.ChangeSyncTask;
import app.compat.TaskLock;
import app.filter2.SyncFilterDao;
import app.storage.DatabaseProvider;
import app.web.ChangeSet;

import db.Database;

/**
 * Pushes the user's filter-list subscriptions (sync_filters rows changed since the last remote
 * token) to /filter/push. Registered as "filter-push"; Filter.pushSync merges each change here.
 */
public final class FilterPushTask extends ChangeSyncTask {

    @Override
    public final String getEndpoint() {
        return "/filter/push";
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
    public final ChangeSet createChangeSet() {
        Database db = DatabaseProvider.filterDb();
        SyncFilterDao dao = new SyncFilterDao(db);
        ChangeSet changes = dao.getChangesSince(UserSession.getInstance().currentUserId,
                UserSession.getInstance().filterRemoteChangeToken,
                UserSession.getInstance().filterLocalMaxId);
        db.close();
        return changes;
    }

    public FilterPushTask(TaskLock lock) {
        super(lock);
    }
}
