package app.compat;

import account.user.UserSession;

import android.support.v4.media.c_2;

import app.web.ChangeSet;
import app.web.EventBus;

import com.zennodor.stay.util.Event;

import db.Database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import sync.SyncService;

/**
 * The pull task of a SyncKind: asks its pull endpoint for the records changed since the kind's
 * remote token, reconciles them with the local changes (SyncService.applyChanges), lets the kind
 * write what is left (apply) and returns the new tokens for UserSession. Posts the kind's fetch
 * start/end and reload events.
 */
public abstract class KindPullTask extends UserSyncTask {
    private final SyncKind kind;
    private final Function<Map, Object> record;
    private final Function<Map<String, Object>, Event> fetchStart;
    private final Function<Map<String, Object>, Event> fetchEnd;
    private final Function<Map<String, Object>, Event> reloadData;

    public KindPullTask(TaskLock lock, SyncKind kind, Function<Map, Object> record, Function<Map<String, Object>, Event> fetchStart,
                        Function<Map<String, Object>, Event> fetchEnd, Function<Map<String, Object>, Event> reloadData) {
        super(lock);
        this.kind = kind;
        this.record = record;
        this.fetchStart = fetchStart;
        this.fetchEnd = fetchEnd;
        this.reloadData = reloadData;
    }

    /**
     * Writes the reconciled remote changes (sync rows and the kind's own rows) into the open
     * database; returns what is to run once the database is released, or null.
     */
    protected abstract Runnable apply(Database db, ChangeSet remote, String userId);

    /** Before a full restore: drops the kind's own rows that the restore brings back. */
    protected void clearRestored(Database db, String userId) {
    }

    @Override
    public final String getEndpoint() {
        return kind.path + "/pull";
    }

    @Override
    public final Long getRemoteChangeToken() {
        return kind.remoteChangeToken.apply(UserSession.getInstance());
    }

    @Override
    public final Long getRemoteMaxId() {
        return kind.remoteMaxId.apply(UserSession.getInstance());
    }

    @Override
    public final void prepareRequest() {
        needsSync = true;
        EventBus.postDelayed(fetchStart.apply(null), 0L);
    }

    @Override
    public final void finishSync(boolean success) {
        super.finishSync(success);
        EventBus.postDelayed(fetchEnd.apply(null), 0L);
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
        Database db = kind.database.get();
        SyncService.applyChanges(kind.localChanges.apply(db, UserSession.getInstance()), remote);
        Runnable afterClose = apply(db, remote, userId);

        long localMaxId = 0L;
        ArrayList rows = db.query("SELECT id FROM " + kind.syncTable + " WHERE user_id=? ORDER BY id DESC;", new Object[]{userId});
        if (!rows.isEmpty()) {
            localMaxId = c_2.g("id", (Map) rows.get(0));
        }
        db.close();
        if (afterClose != null) {
            afterClose.run();
        }
        EventBus.postDelayed(reloadData.apply(null), 0L);

        Map result = new LinkedHashMap();
        result.put("uuid", userId);
        result.put(kind.tokenKey + "_remote_change_token", remoteChangeToken);
        result.put(kind.tokenKey + "_remote_max_id", remoteMaxId);
        result.put(kind.tokenKey + "_local_max_id", localMaxId);
        return result;
    }

    private void addAll(ArrayList target, List items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            target.add(record.apply((Map) item));
        }
    }

    @Override
    public final void beforeSave() {
        // A full restore follows: drop the sync rows so the pulled records are inserted afresh.
        Database db = kind.database.get();
        kind.dao.apply(db);
        String userId = UserSession.getInstance().currentUserId;
        clearRestored(db, userId);
        db.execute("DELETE FROM " + kind.syncTable + " WHERE user_id = ?;", new Object[]{userId});
        db.close();
    }

    @Override
    public final void afterSave() {
        EventBus.postDelayed(reloadData.apply(null), 0L);
    }
}
