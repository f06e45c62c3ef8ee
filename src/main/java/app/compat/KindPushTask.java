package app.compat;

import account.user.UserSession;

import app.web.ChangeSet;

import db.Database;

/**
 * The push task of a SyncKind: sends the kind's sync-table rows changed since the last remote
 * token to its push endpoint. ChangeSyncTask collects the changes while it is built, before a
 * subclass's fields are set, so a subclass names its kind by overriding kind().
 */
public abstract class KindPushTask extends ChangeSyncTask {

    public KindPushTask(TaskLock lock) {
        super(lock);
    }

    protected abstract SyncKind kind();

    @Override
    public final String getEndpoint() {
        return kind().path + "/push";
    }

    @Override
    public final Long getRemoteChangeToken() {
        return kind().remoteChangeToken.apply(UserSession.getInstance());
    }

    @Override
    public final Long getRemoteMaxId() {
        return kind().remoteMaxId.apply(UserSession.getInstance());
    }

    @Override
    public final ChangeSet createChangeSet() {
        Database db = kind().database.get();
        ChangeSet changes = kind().localChanges.apply(db, UserSession.getInstance());
        db.close();
        return changes;
    }
}
