package sync;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.compat.ChangeRecord;
import app.web.ChangeSet;

/**
 * The merge step of every pull task: reconciles the server's change set with the local changes not
 * yet acknowledged by the server (the sync rows newer than the stored remote token), before the
 * pull task writes what is left in the server's set.
 * <ul>
 * <li>A record deleted here and not yet pushed stays deleted: the server's insert or update of it
 * is dropped (the pending delete goes up with the next push).</li>
 * <li>A server insert of a record that already has a sync row here is applied as an update, so
 * the row is rewritten instead of inserted twice.</li>
 * <li>Everything else from the server is applied as it comes (the server is the later writer).</li>
 * </ul>
 */
public final class SyncService {

    private SyncService() {
    }

    public static void applyChanges(ChangeSet local, ChangeSet remote) {
        if (local == null || remote == null) {
            return;
        }
        Set<String> deletedHere = recordIds(local.deletes);
        Set<String> presentHere = recordIds(local.inserts);
        presentHere.addAll(recordIds(local.updates));

        removeRecords(remote.inserts, deletedHere);
        removeRecords(remote.updates, deletedHere);

        Iterator it = remote.inserts.iterator();
        while (it.hasNext()) {
            ChangeRecord record = (ChangeRecord) it.next();
            if (record.recordId != null && presentHere.contains(record.recordId)) {
                it.remove();
                remote.updates.add(record);
            }
        }
    }

    /** The same merge under the name the userscript pull task uses. */
    public static void mergeLocalChanges(ChangeSet local, ChangeSet remote) {
        applyChanges(local, remote);
    }

    private static Set<String> recordIds(ArrayList records) {
        Set<String> ids = new HashSet<>();
        for (Object o : records) {
            String id = ((ChangeRecord) o).recordId;
            if (id != null) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static void removeRecords(ArrayList records, Set<String> ids) {
        if (ids.isEmpty()) {
            return;
        }
        Iterator it = records.iterator();
        while (it.hasNext()) {
            String id = ((ChangeRecord) it.next()).recordId;
            if (id != null && ids.contains(id)) {
                it.remove();
            }
        }
    }
}
