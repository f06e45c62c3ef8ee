/*
 * Pushes the user's local bookmark changes to /bookmark/push, using the same remote change token
 * and max id from UserSession that the pull task uses.
 */
package app.beldevo;

import app.compat.ChangeSyncTask;
import app.compat.TaskLock;

import app.bookmarks.BookmarkDao2;

import db.Database;

import app.storage.DatabaseProvider;

import app.web.ChangeSet;

import account.user.UserSession;

public final class BookmarkPushTask extends ChangeSyncTask {
    @Override
    public final String getEndpoint() {
        return "/bookmark/push";
    }

    @Override
    public final Long getRemoteChangeToken() {
        return UserSession.getInstance().bookmarkRemoteChangeToken;
    }

    @Override
    public final Long getRemoteMaxId() {
        return UserSession.getInstance().bookmarkRemoteMaxId;
    }

    @Override
    public final ChangeSet createChangeSet() {
        Database d = DatabaseProvider.tabDb();
        BookmarkDao2 bookmarkDao = new BookmarkDao2(d);
        // Changes are collected since the remote change token, bounded by the local max id, and
        // the database is closed before the set is returned.
        ChangeSet changesSince = bookmarkDao.getChangesSince(UserSession.getInstance().currentUserId, UserSession.getInstance().bookmarkRemoteChangeToken, UserSession.getInstance().bookmarkLocalMaxId);
        d.close();
        return changesSince;
    }

    public BookmarkPushTask(TaskLock taskLock) {
        super(taskLock);
    }
}
