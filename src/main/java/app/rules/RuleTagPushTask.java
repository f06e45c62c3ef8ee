package app.rules;

import account.user.UserSession;

import app.compat.ChangeSyncTask;
import app.compat.TaskLock;
import app.storage.DatabaseProvider;
import app.web.ChangeSet;

import db.Database;

/**
 * Pushes the user's tagged ad rules (sync_rules_tag rows changed since the last remote token) to
 * /filter/rule-tag/push. Registered as "rule-tag-push"; RuleTagDraft and RuleTagAdapter merge
 * their changes here.
 */
public final class RuleTagPushTask extends ChangeSyncTask {

    @Override
    public final String getEndpoint() {
        return "/filter/rule-tag/push";
    }

    @Override
    public final Long getRemoteChangeToken() {
        return UserSession.getInstance().ruleTagRemoteChangeToken;
    }

    @Override
    public final Long getRemoteMaxId() {
        return UserSession.getInstance().ruleTagRemoteMaxId;
    }

    @Override
    public final ChangeSet createChangeSet() {
        Database db = DatabaseProvider.ruleTagDb();
        ChangeSet changes = new RuleTagDao(db).getChanges(UserSession.getInstance().currentUserId,
                UserSession.getInstance().ruleTagRemoteChangeToken,
                UserSession.getInstance().ruleTagLocalMaxId);
        db.close();
        return changes;
    }

    public RuleTagPushTask(TaskLock lock) {
        super(lock);
    }
}
