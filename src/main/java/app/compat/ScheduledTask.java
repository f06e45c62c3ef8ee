/*
 * Base for a sync job that shares a TaskLock with its sibling tasks. schedule posts the job onto
 * the lock's scheduler queue, execute(String) does the work, and isReady can hold a run back.
 */
package app.compat;

import app.ruletag.OaidCallback;

public abstract class ScheduledTask {

    public final TaskLock lock;

    public ScheduledTask(TaskLock lock) {
        this.lock = lock;
    }

    /**
     * Both execute implementations do nothing but release the lock when this is false.
     */
    public Boolean isReady() {
        return Boolean.TRUE;
    }

    public abstract void execute(String str);

    public abstract String getEndpoint();

    public abstract Long getRemoteChangeToken();

    public abstract Long getRemoteMaxId();

    public final void schedule() {
        // Posts with a null tag, whereas the unlock callbacks pass the tag that execute received.
        this.lock.scheduler.postToQueue(new OaidCallback(9, this), null);
    }

    /** The names the models use to run the task after a change: each schedules it. */
    public final void start() {
        schedule();
    }

    public final void run() {
        schedule();
    }

    public final void execute() {
        schedule();
    }

    public final void sync() {
        schedule();
    }
}
