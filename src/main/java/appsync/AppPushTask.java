package appsync;

import account.user.UserSession;

import app.compat.ChangeSyncTask;
import app.compat.TaskLock;
import app.data.apps.SyncAppDao;
import app.storage.DatabaseProvider;
import app.web.ChangeSet;

import db.Database;

/**
 * Pushes the user's home-page apps (sync_apps rows changed since the last remote token) to
 * /app/push. Registered as "app-push"; AppEntity.syncOperation merges each change here.
 */
public final class AppPushTask extends ChangeSyncTask {

    @Override
    public final String getEndpoint() {
        return "/app/push";
    }

    @Override
    public final Long getRemoteChangeToken() {
        return UserSession.getInstance().appRemoteChangeToken;
    }

    @Override
    public final Long getRemoteMaxId() {
        return UserSession.getInstance().appRemoteMaxId;
    }

    @Override
    public final ChangeSet createChangeSet() {
        Database db = DatabaseProvider.homeDb();
        ChangeSet changes = new SyncAppDao(db).queryChanges(UserSession.getInstance().currentUserId,
                UserSession.getInstance().appRemoteChangeToken,
                UserSession.getInstance().appLocalMaxId);
        db.close();
        return changes;
    }

    public AppPushTask(TaskLock lock) {
        super(lock);
    }
}
