/*
 * Applies one pulled change set to two tables in the same database. Each record is first written
 * to sync_rules_tag through RuleTagDao, then mirrored into rules_tag by user_id and record_id with
 * direct SQL. Deletes are handled first, then updates, then inserts. The reload of the rule store
 * is returned as a Runnable rather than run here.
 */
package app.rules;

import android.support.v4.media.c_2;

import app.compat.KindPullTask;
import app.compat.SyncKind;
import app.compat.TaskLock;
import app.filter.FilterManager;
import app.web.ChangeSet;

import com.zennodor.stay.util.Event;

import db.Database;

/**
 * Pulls the user's tagged ad rules from /filter/rule-tag/pull ("rule-tag-pull"): sync_rules_tag
 * mirrors the server records and rules_tag (the rules the blocker loads) gets the inserted,
 * re-enabled or removed rules; the rule store is then reloaded. Returns the new rule-tag tokens.
 */
public final class RuleTagPullTask extends KindPullTask {

    @Override
    protected Runnable apply(Database db, ChangeSet remote, String userId) {
        RuleTagDao dao = new RuleTagDao(db);
        new RuleTagDaoFactory(db);
        if (!remote.deletes.isEmpty()) {
            dao.updateAll(remote.deletes);
            for (Object o : remote.deletes) {
                RuleTagEntity entity = (RuleTagEntity) o;
                db.execute("DELETE FROM rules_tag WHERE user_id = ? AND record_id = ?;",
                        new Object[]{entity.userId, entity.recordId});
            }
        }
        if (!remote.updates.isEmpty()) {
            dao.updateAll(remote.updates);
            for (Object o : remote.updates) {
                RuleTagEntity entity = (RuleTagEntity) o;
                db.execute("UPDATE rules_tag SET status = ? WHERE user_id = ? AND record_id = ?;",
                        new Object[]{entity.status.value, entity.userId, entity.recordId});
            }
        }
        for (Object o : remote.inserts) {
            RuleTagEntity entity = (RuleTagEntity) o;
            // Removing the sync row before the insert lets a record that is pulled again replace
            // its earlier copy.
            db.execute("DELETE FROM sync_rules_tag WHERE user_id = ? AND record_id = ?;",
                    new Object[]{entity.userId, entity.recordId});
            dao.insert(entity);
            // A record without a ruleId uses its record id as the rule's uuid: ruleId null with
            // recordId r1 stores uuid r1.
            String uuid = entity.ruleId != null && !entity.ruleId.isEmpty() ? entity.ruleId : entity.recordId;
            // INSERT OR IGNORE leaves an existing rules_tag row untouched when the insert
            // conflicts, so a repeated insert does not change the stored status.
            db.execute("INSERT OR IGNORE INTO rules_tag(rule, uuid, user_id, record_id, status, create_time) values(?,?,?,?,?,?);",
                    new Object[]{entity.rule, uuid, entity.userId, entity.recordId, entity.status.value, c_2.h()});
        }
        // An empty change set returns null, so no reload is scheduled.
        return remote.isEmpty() ? null : () -> FilterManager.getInstance().refresh();
    }

    public RuleTagPullTask(TaskLock lock) {
        super(lock, SyncKind.RULE_TAG, RuleTagEntity::new, Event.RuleTagNotifyRemoteFetchStart::new,
                Event.RuleTagNotifyRemoteFetchEnd::new, Event.RuleTagNotifyReloadData::new);
    }
}
