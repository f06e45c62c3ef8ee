package app.rules;

import account.user.UserSession;

import android.support.v4.media.c_2;

import app.compat.TaskLock;
import app.compat.UserSyncTask;
import app.filter.FilterManager;
import app.storage.DatabaseProvider;
import app.web.ChangeSet;
import app.web.EventBus;

import com.zennodor.stay.util.Event;

import db.Database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sync.SyncService;

/**
 * Pulls the user's tagged ad rules from /filter/rule-tag/pull ("rule-tag-pull"): sync_rules_tag
 * mirrors the server records and rules_tag (the rules the blocker loads) gets the inserted,
 * re-enabled or removed rules; the rule store is then reloaded. Returns the new rule-tag tokens.
 */
public final class RuleTagPullTask extends UserSyncTask {

    @Override
    public final String getEndpoint() {
        return "/filter/rule-tag/pull";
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
    public final void prepareRequest() {
        needsSync = true;
        EventBus.postDelayed(new Event.RuleTagNotifyRemoteFetchStart(null), 0L);
    }

    @Override
    public final void finishSync(boolean success) {
        super.finishSync(success);
        EventBus.postDelayed(new Event.RuleTagNotifyRemoteFetchEnd(null), 0L);
    }

    @Override
    public final Map parseResponse(Map resp) {
        ChangeSet remote = new ChangeSet(6);
        Map changeSet = (Map) resp.get("change_set");
        Long remoteChangeToken = c_2.j("remote_change_token", resp);
        Long remoteMaxId = c_2.j("remote_max_id", resp);
        if (changeSet != null) {
            addAll(remote.inserts, (List) changeSet.get("insert"));
            addAll(remote.updates, (List) changeSet.get("update"));
            addAll(remote.deletes, (List) changeSet.get("delete"));
        }

        String userId = UserSession.getInstance().currentUserId;
        Database db = DatabaseProvider.ruleTagDb();
        RuleTagDao dao = new RuleTagDao(db);
        new RuleTagDaoFactory(db);

        ChangeSet local = dao.getChanges(userId,
                UserSession.getInstance().ruleTagRemoteChangeToken,
                UserSession.getInstance().ruleTagLocalMaxId);
        SyncService.applyChanges(local, remote);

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
            db.execute("DELETE FROM sync_rules_tag WHERE user_id = ? AND record_id = ?;",
                    new Object[]{entity.userId, entity.recordId});
            dao.insert(entity);
            String uuid = entity.ruleId != null && !entity.ruleId.isEmpty() ? entity.ruleId : entity.recordId;
            db.execute("INSERT OR IGNORE INTO rules_tag(rule, uuid, user_id, record_id, status, create_time) values(?,?,?,?,?,?);",
                    new Object[]{entity.rule, uuid, entity.userId, entity.recordId, entity.status.value, c_2.h()});
        }

        long localMaxId = 0L;
        ArrayList rows = db.query("SELECT id FROM sync_rules_tag WHERE user_id=? ORDER BY id DESC;", new Object[]{userId});
        if (!rows.isEmpty()) {
            localMaxId = c_2.g("id", (Map) rows.get(0));
        }
        db.close();

        if (!remote.isEmpty()) {
            FilterManager.getInstance().refresh();
        }
        EventBus.postDelayed(new Event.RuleTagNotifyReloadData(null), 0L);

        Map result = new LinkedHashMap();
        result.put("uuid", userId);
        result.put("rule_tag_remote_change_token", remoteChangeToken);
        result.put("rule_tag_remote_max_id", remoteMaxId);
        result.put("rule_tag_local_max_id", localMaxId);
        return result;
    }

    private static void addAll(ArrayList target, List items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            target.add(new RuleTagEntity((Map) item));
        }
    }

    @Override
    public final void beforeSave() {
        // A full restore follows: drop the sync rows so the pulled records are inserted afresh.
        Database db = DatabaseProvider.ruleTagDb();
        new RuleTagDao(db);
        db.execute("DELETE FROM sync_rules_tag WHERE user_id = ?;", new Object[]{UserSession.getInstance().currentUserId});
        db.close();
    }

    @Override
    public final void afterSave() {
        EventBus.postDelayed(new Event.RuleTagNotifyReloadData(null), 0L);
    }

    public RuleTagPullTask(TaskLock lock) {
        super(lock);
    }
}
