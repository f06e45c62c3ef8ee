/*
 * Releases the user sync task's lock when it runs from the scheduler queue, ignoring the tag.
 * Variant 0 is posted after a request error, and 1 to 4 by the reply paths in SyncResponseHandler:
 * unchanged token, saved changes, skipped reply, and non-2xx status. Every variant releases the
 * lock the same way.
 */
package app.compat;

public final class UserSyncUnlock implements LogCallback {
    public final int variant;
    public final UserSyncTask task;

    public UserSyncUnlock(UserSyncTask userSyncTask, int i) {
        this.variant = i;
        this.task = userSyncTask;
    }

    @Override
    public final void log(String str) {
        switch (this.variant) {
            case 0:
                this.task.lock.unlock();
                return;
            case 1:
                this.task.lock.unlock();
                return;
            case 2:
                this.task.lock.unlock();
                return;
            case 3:
                this.task.lock.unlock();
                return;
            default:
                this.task.lock.unlock();
                return;
        }
    }
}
