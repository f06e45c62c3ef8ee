package appsync;

import app.compat.KindPushTask;
import app.compat.SyncKind;
import app.compat.TaskLock;

/**
 * Pushes the user's home-page apps (sync_apps rows changed since the last remote token) to
 * /app/push. Registered as "app-push"; AppEntity.syncOperation merges each change here.
 */
public final class AppPushTask extends KindPushTask {

    @Override
    protected SyncKind kind() {
        return SyncKind.APP;
    }

    public AppPushTask(TaskLock lock) {
        super(lock);
    }
}
