/*
 * Pushes locally changed trusted sites to the remote endpoint. It reads the same session token and
 * max id as the pull task. createChangeSet collects the current user's changes made after that
 * token and the stored local max id, then closes the database before returning them.
 */
package app.sync.filter;

import account.user.UserSession;
import app.web.ChangeSet;
import db.Database;
import app.filter2.TrustedSiteDao;
import app.storage.DatabaseProvider;
import app.compat.ChangeSyncTask;
import app.compat.TaskLock;

public final class TrustedSitePushTask extends ChangeSyncTask {

    @Override
    public final String getEndpoint() {
        return "/filter/trusted-site/push";
    }

    @Override
    public final Long getRemoteChangeToken() {
        return UserSession.getInstance().trustedSiteRemoteChangeToken;
    }

    @Override
    public final Long getRemoteMaxId() {
        return UserSession.getInstance().trustedSiteRemoteMaxId;
    }

    @Override
    public final ChangeSet createChangeSet() {
        Database db = DatabaseProvider.filterDb();
        TrustedSiteDao dao = new TrustedSiteDao(db);

        // Uses the same query as the pull task's reconciliation step, so both tasks see the same
        // set of local changes.
        ChangeSet localChangeSet = dao.getChangesSince(UserSession.getInstance().currentUserId,
                UserSession.getInstance().trustedSiteRemoteChangeToken,
                UserSession.getInstance().trustedSiteLocalMaxId);

        db.close();
        return localChangeSet;
    }

    public TrustedSitePushTask(TaskLock lock) {
        super(lock);
    }
}
