package app.rules;

import app.compat.KindPushTask;
import app.compat.SyncKind;
import app.compat.TaskLock;

/**
 * Pushes the user's tagged ad rules (sync_rules_tag rows changed since the last remote token) to
 * /filter/rule-tag/push. Registered as "rule-tag-push"; RuleTagDraft and RuleTagAdapter merge
 * their changes here.
 */
public final class RuleTagPushTask extends KindPushTask {

    @Override
    protected SyncKind kind() {
        return SyncKind.RULE_TAG;
    }

    public RuleTagPushTask(TaskLock lock) {
        super(lock);
    }
}
