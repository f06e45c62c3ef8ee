/*
 * Holds one rule's identity and status, and applies a status change or a deletion to local storage
 * and, for tag rules, to the sync queue. A draft is a tag rule when ruleType equals the MD5 of
 * "__Tag__"; otherwise ruleType serves as the filter_id in rules_fixed. updateLocal edits
 * rules_tag or rules_fixed. pushChange marks the matching sync_rules_tag entry and hands it to the
 * "rule-tag-push" task.
 */
package app.rules;

import account.user.UserSession;

import android.support.v4.media.c_2;

import app.web.ChangeSet;
import app.web.Md5Util;

import app.storage.DatabaseProvider;

import db.Database;

import app.filter2.FilterDao;

import java.util.ArrayList;

import app.compat.ChangeSyncTask;
import app.compat.Headers;

public final class RuleTagDraft {
    public String userId;
    public String recordId;
    public String ruleId;
    public String uuid;
    public RuleTagStatus status;
    public String ruleType;
    // The text of the rule (one line of the filter list).
    public String rule;

    /**
     * action is expected to be "status" or "delete"; any other value gets and closes the database
     * without writing. Tag rules are matched on userId and uuid, other rules on ruleType as
     * filter_id plus uuid.
     */
    public final void updateLocal(String action) {
        int dbVersion = FilterDao.DB_VERSION;

        if (Md5Util.md5("__Tag__").equals(ruleType)) {
            RuleTagDaoFactory daoFactory;
            Database database = DatabaseProvider.getTagDatabase();
            daoFactory = new RuleTagDaoFactory(database);
            if ("status".equals(action)) {
                database.execute("UPDATE rules_tag SET status =? WHERE user_id=? AND uuid=?;", new Object[]{status.value, userId, uuid});
            } else if ("delete".equals(action)) {
                daoFactory.database.execute("DELETE FROM rules_tag WHERE user_id = ? AND uuid = ?", new Object[]{userId, uuid});
            }
            database.close();
        } else {
            Database database = DatabaseProvider.ruleFixedDb();
            new FixedRulesTable(database);
            if ("status".equals(action)) {
                database.execute("UPDATE rules_fixed SET status =? WHERE filter_id=? AND uuid=?;", new Object[]{status.value, ruleType, uuid});
            } else if ("delete".equals(action)) {
                database.execute("DELETE FROM rules_fixed WHERE filter_id = ? AND uuid = ?;", new Object[]{ruleType, uuid});
            }
            database.close();
        }
    }

    /**
     * Does nothing for non-tag rules, or when no sync_rules_tag row matches the session user and
     * recordId. Otherwise it sets deleted or copies status, and sets changeToken from c_2.i
     * applied to 1 and the session's ruleTagRemoteChangeToken. It then saves the entity, adds it
     * to the matching ChangeSet list and schedules the push task.
     */
    public final void pushChange(String action) {
        int dbVersion = FilterDao.DB_VERSION;

        if (Md5Util.md5("__Tag__").equals(ruleType)) {
            Database database = DatabaseProvider.getTagDatabase();
            RuleTagDao ruleTagDao = new RuleTagDao(database);
            // The lookup uses the session's current user, not this draft's userId.
            RuleTagEntity entity = ruleTagDao.findByUserAndRecord(UserSession.getInstance().currentUserId, recordId);
            if (entity != null) {
                if ("delete".equals(action)) {
                    entity.deleted = true;
                    entity.changeToken = c_2.i(1L, UserSession.getInstance().ruleTagRemoteChangeToken);
                    ruleTagDao.update(entity);
                    // findTask must return a ChangeSyncTask here, because its result is cast and
                    // used without a null check.
                    ChangeSyncTask pushTask = (ChangeSyncTask) Headers.getInstance().findTask("rule-tag-push");
                    ChangeSet changeSet = new ChangeSet(6);
                    ((ArrayList) changeSet.deleted).add(entity);
                    pushTask.mergeChanges(changeSet);
                    pushTask.schedule();
                } else if ("status".equals(action)) {
                    entity.status = status;
                    entity.changeToken = c_2.i(1L, UserSession.getInstance().ruleTagRemoteChangeToken);
                    ruleTagDao.update(entity);
                    ChangeSyncTask pushTask = (ChangeSyncTask) Headers.getInstance().findTask("rule-tag-push");
                    ChangeSet changeSet = new ChangeSet(6);
                    ((ArrayList) changeSet.updated).add(entity);
                    pushTask.mergeChanges(changeSet);
                    pushTask.schedule();
                }
            }
            database.close();
        }
    }
}
