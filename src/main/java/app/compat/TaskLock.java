/*
 * A ReentrantLock bundled with the queue that its tasks' runs and unlocks are posted to. Each
 * instance names its queue with a fresh random UUID.
 */
package app.compat;

import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import app.util.PathUtils;

public final class TaskLock extends ReentrantLock {

    public final HandlerQueue scheduler;
    /**
     * Must be set before a UserSyncTask on this lock executes, because execute reads this task's
     * pending changes.
     */
    public ChangeSyncTask pushTask;

    {
        String name = PathUtils.join("thread.scheduled-task.", UUID.randomUUID().toString().toUpperCase());
        scheduler = new HandlerQueue(name, 0);
        newCondition();
        newCondition();
    }
}
