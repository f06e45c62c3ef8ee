/*
 * Releases the change push task's lock when it runs from the scheduler queue, posted there by
 * SyncFailureHandler. The tag argument is ignored, and both variants act the same.
 */
package app.compat;

public final class ChangeSyncUnlock implements LogCallback {
    public final int variant;
    public final ChangeSyncTask task;

    public ChangeSyncUnlock(ChangeSyncTask changeSyncTask, int i) {
        this.variant = i;
        this.task = changeSyncTask;
    }

    @Override
    public final void log(String str) {
        switch (this.variant) {
            case 0:
                this.task.lock.unlock();
                return;
            default:
                this.task.lock.unlock();
                return;
        }
    }
}
