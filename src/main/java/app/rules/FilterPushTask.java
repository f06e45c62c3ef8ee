package app.rules;

import app.compat.KindPushTask;
import app.compat.SyncKind;
import app.compat.TaskLock;

/**
 * Pushes the user's filter-list subscriptions (sync_filters rows changed since the last remote
 * token) to /filter/push. Registered as "filter-push"; Filter.pushSync merges each change here.
 */
public final class FilterPushTask extends KindPushTask {

    @Override
    protected SyncKind kind() {
        return SyncKind.FILTER;
    }

    public FilterPushTask(TaskLock lock) {
        super(lock);
    }
}
