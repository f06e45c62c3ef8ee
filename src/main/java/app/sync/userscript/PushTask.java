/*
 * Pushes local userscript changes to the server. createChangeSet collects the current user's
 * changes from the script database since the stored remote change token and local max id, then
 * closes the database before returning. The token getters read the same session values the pull
 * side uses.
 */
package app.sync.userscript;

import account.user.UserSession;

import app.web.ChangeSet;

import app.storage.DatabaseProvider;

import db.Database;

import app.userscript.UserscriptDao;

import app.compat.ChangeSyncTask;
import app.compat.TaskLock;

public final class PushTask extends ChangeSyncTask {

 @Override
 public final String getEndpoint() {
  return "/userscript/push";
 }

 @Override
 public final Long getRemoteChangeToken() {
  return UserSession.getInstance().usRemoteChangeToken;
 }

 @Override
 public final Long getRemoteMaxId() {
  return UserSession.getInstance().usRemoteMaxId;
 }

 @Override
 public final ChangeSet createChangeSet() {
  Database db = DatabaseProvider.scriptDatabase();
  ChangeSet cs = new UserscriptDao(db)
   .getChangesSince(UserSession.getInstance().currentUserId,
    UserSession.getInstance().usRemoteChangeToken,
    UserSession.getInstance().usLocalMaxId);
  db.close();
  return cs;
 }

 public PushTask(TaskLock lock) {
  super(lock);
 }
}
