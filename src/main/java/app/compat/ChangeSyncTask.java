/*
 * Pushes locally made inserts, updates and deletes to the server in batches. Callers feed changes
 * into localChanges through mergeChanges. execute moves them into inFlightChanges, turns each
 * record into a map with toMap, and sends one request while keeping the shared TaskLock held. The
 * request callbacks release the lock later, and the failure callback also maintains failureCount.
 * Subclasses supply the change set, the endpoint, and the remote token and max id.
 */
package app.compat;

import app.callback.DispatchingCallback;
import app.web.ChangeSet;
import api.ApiClient;
import util.BundleUtil;
import account.user.UserSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public abstract class ChangeSyncTask extends ScheduledTask {
    /**
     * Pending changes not yet sent; every read and write of it synchronizes on this object.
     */
    public final ChangeSet localChanges = createChangeSet();
    /**
     * The batch being sent or waiting to be resent; execute moves new changes here only while it
     * is empty.
     */
    public final ChangeSet inFlightChanges = new ChangeSet(6);
    /**
     * Consecutive failed uploads, raised or reset by SyncFailureHandler variant 1; once it reaches
     * 30, execute stops sending.
     */
    public int failureCount = 0;

    public ChangeSyncTask(TaskLock taskLock) {
        super(taskLock);
    }

    @Override
    public final void execute(String str) {
        // ReentrantLock.tryLock succeeds again on a thread that already holds the lock. The
        // isHeldByCurrentThread check therefore stops a second run from starting on that thread
        // while its request is still outstanding. If tryLock fails, the call returns without
        // touching the lock.
        if (!this.lock.isHeldByCurrentThread() && this.lock.tryLock()) {
            // Pushing stops after 30 failed uploads in a row
            if (isReady().booleanValue() && UserSession.getInstance().isLoggedIn() && (hasLocalChanges() || hasInFlightChanges()) && this.failureCount < 30) {
                // A batch left over from an earlier attempt is resent as it is before newer local
                // changes are taken up.
                if (!hasInFlightChanges()) {
                    // The copy and the clear happen under the localChanges monitor, so a
                    // concurrent mergeChanges cannot slip a record in between the two steps and
                    // have it cleared unsent.
                    synchronized (this.localChanges) {
                        ((ArrayList) this.inFlightChanges.inserts).addAll((ArrayList) this.localChanges.inserts);
                        ((ArrayList) this.inFlightChanges.updates).addAll((ArrayList) this.localChanges.updates);
                        ((ArrayList) this.inFlightChanges.deletes).addAll((ArrayList) this.localChanges.deletes);
                        ((ArrayList) this.localChanges.inserts).clear();
                        ((ArrayList) this.localChanges.updates).clear();
                        ((ArrayList) this.localChanges.deletes).clear();
                    }
                }
                // A guest session sends nothing, and the lock taken above is released straight
                // away.
                if (!UserSession.getInstance().isGuest()) {
                    String endpoint = getEndpoint();
                    ChangeSet changeSet = this.inFlightChanges;
                    ArrayList arrayList = new ArrayList();
                    Iterator it = ((ArrayList) changeSet.inserts).iterator();
                    while (it.hasNext()) {
                        arrayList.add(((ChangeRecord) it.next()).toMap());
                    }
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = ((ArrayList) changeSet.updates).iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(((ChangeRecord) it2.next()).toMap());
                    }
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it3 = ((ArrayList) changeSet.deletes).iterator();
                    while (it3.hasNext()) {
                        arrayList3.add(((ChangeRecord) it3.next()).toMap());
                    }
                    // The body nests the three record lists under change_set and sends the remote
                    // change token and max id beside them. For example, when only deletes are
                    // pending, the insert and update lists go out empty.
                    Map h = BundleUtil.mapOf("change_set", BundleUtil.mapOf("insert", arrayList, "update", arrayList2, "delete", arrayList3), "remote_change_token", getRemoteChangeToken(), "remote_max_id", getRemoteMaxId());
                    String currentUserId = UserSession.getInstance().currentUserId;
                    // The lock stays held after this method returns. The success callback and
                    // SyncFailureHandler variant 1, which posts ChangeSyncUnlock, are what release
                    // it.
                    DispatchingCallback sync_success = new DispatchingCallback(this, 1, str);

                    SyncFailureHandler sync_error = new SyncFailureHandler(this, 1, str);
                    ApiClient.syncRequest(endpoint, h, currentUserId, sync_success, sync_error);
                } else {
                    this.lock.unlock();
                }
            } else {
                // Reached when the task is not ready, the user is logged out, there is nothing to
                // send, or 30 or more uploads have failed in a row; the lock taken above is
                // released.
                this.lock.unlock();
            }
        }
    }

    /**
     * Reads under the same monitor that execute and mergeChanges use for localChanges.
     */
    public final boolean hasLocalChanges() {
        boolean empty;
        synchronized (this.localChanges) {
            empty = this.localChanges.isEmpty();
        }
        return !empty;
    }

    public final boolean hasInFlightChanges() {
        boolean empty;
        synchronized (this.inFlightChanges) {
            empty = this.inFlightChanges.isEmpty();
        }
        return !empty;
    }

    /**
     * Folds an incoming change set into localChanges by recordId, handling deletes first. Each
     * delete is queued unless one for that recordId already is, and it removes the first queued
     * insert and update for that record. Inserts and updates then replace a queued entry with the
     * same recordId or are appended. Example: with insert r1 and update r1 queued, an incoming
     * delete r1 leaves only delete r1. Nothing is queued for a guest.
     */
    public final void mergeChanges(ChangeSet changeSet) {
        if (UserSession.getInstance().isGuest()) {
            return;
        }
        synchronized (this.localChanges) {
            ArrayList localInserts = (ArrayList) this.localChanges.inserts;
            ArrayList localUpdates = (ArrayList) this.localChanges.updates;
            ArrayList localDeletes = (ArrayList) this.localChanges.deletes;
            ArrayList arrayList = (ArrayList) changeSet.deletes;
            if (!arrayList.isEmpty()) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ChangeRecord changeRecord = (ChangeRecord) arrayList.get(i);
                    boolean z = false;
                    int i2 = 0;
                    while (true) {
                        if (i2 < localDeletes.size()) {
                            if (((ChangeRecord) localDeletes.get(i2)).recordId.equals(changeRecord.recordId)) {
                                z = true;
                                break;
                            }
                            i2++;
                        } else {
                            break;
                        }
                    }
                    if (!z) {
                        localDeletes.add(changeRecord);
                    }
                    // Removing only the first match is enough while the list is filled through
                    // this method, since inserts and updates keep one entry per recordId.
                    for (int i3 = 0; i3 < localInserts.size(); i3++) {
                        if (((ChangeRecord) localInserts.get(i3)).recordId.equals(changeRecord.recordId)) {
                            localInserts.remove(i3);
                            break;
                        }
                    }
                    for (int i4 = 0; i4 < localUpdates.size(); i4++) {
                        if (((ChangeRecord) localUpdates.get(i4)).recordId.equals(changeRecord.recordId)) {
                            localUpdates.remove(i4);
                            break;
                        }
                    }
                }
            }
            // Inserts are handled after deletes. So if one incoming set holds both an insert and a
            // delete for the same record, both stay queued.
            ArrayList arrayList2 = (ArrayList) changeSet.inserts;
            if (arrayList2.size() > 0) {
                for (int i5 = 0; i5 < arrayList2.size(); i5++) {
                    ChangeRecord changeRecord2 = (ChangeRecord) arrayList2.get(i5);
                    int i6 = 0;
                    while (true) {
                        if (i6 < localInserts.size()) {
                            if (((ChangeRecord) localInserts.get(i6)).recordId.equals(changeRecord2.recordId)) {
                                localInserts.set(i6, changeRecord2);
                                break;
                            }
                            i6++;
                        } else {
                            localInserts.add(changeRecord2);
                            break;
                        }
                    }
                }
            }
            ArrayList arrayList3 = (ArrayList) changeSet.updates;
            if (arrayList3.size() > 0) {
                for (int i7 = 0; i7 < arrayList3.size(); i7++) {
                    ChangeRecord changeRecord3 = (ChangeRecord) arrayList3.get(i7);
                    int i8 = 0;
                    while (true) {
                        if (i8 < localUpdates.size()) {
                            if (((ChangeRecord) localUpdates.get(i8)).recordId.equals(changeRecord3.recordId)) {
                                localUpdates.set(i8, changeRecord3);
                                break;
                            }
                            i8++;
                        } else {
                            localUpdates.add(changeRecord3);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the set used for localChanges. It runs during field initialisation, before the
     * subclass constructor body, so subclass fields are not yet assigned.
     */
    public abstract ChangeSet createChangeSet();
}
