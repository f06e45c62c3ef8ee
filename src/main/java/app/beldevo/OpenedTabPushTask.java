/*
 * Pushes local opened-tab changes to "/opened-tab/push". createChangeSet reads the current user's
 * changes since the session's remote change token and local max id from the tab database, commits,
 * and returns them for ChangeSyncTask to send.
 */
package app.beldevo;

import app.compat.ChangeSyncTask;
import app.compat.TaskLock;

import app.bookmarks.TabDao;

import db.Database;

import app.storage.DatabaseProvider;

import app.web.ChangeSet;

import account.user.UserSession;

public final class OpenedTabPushTask extends ChangeSyncTask {

  @Override
  public String getEndpoint() {
    return "/opened-tab/push";
  }

  @Override
  public Long getRemoteChangeToken() {
    return UserSession.getInstance().openedTabRemoteChangeToken;
  }

  @Override
  public Long getRemoteMaxId() {
    return UserSession.getInstance().openedTabRemoteMaxId;
  }

  @Override
  public ChangeSet createChangeSet() {
    final Database db = DatabaseProvider.tabDb();
    final TabDao tabDao = new TabDao(db);

    // It uses the same session fields as the pull task's applyChanges call.
    final ChangeSet records = tabDao.getChangesSince(UserSession.getInstance().currentUserId,
        UserSession.getInstance().openedTabRemoteChangeToken, UserSession.getInstance().openedTabLocalMaxId);

    db.commit();

    return records;
  }

  public OpenedTabPushTask(TaskLock taskLock) {
    super(taskLock);
  }
}
