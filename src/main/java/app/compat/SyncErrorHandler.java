/*
 * Handles a failed full pull started by UserSyncTask.pullFromServer. It ignores the exception and
 * flag it is given, and passes a generic unknown-error message to the listener if there is one. It
 * then clears the task's running flag, so execute no longer skips.
 */
package app.compat;

import android.content.Context;

import com.zennodor.stay.R;

import kotlin.jvm.functions.Function2;

public final class SyncErrorHandler implements Function2 {
    public final UserSyncTask task;
    public final ErrorListener listener;
    public final Context context;

    public SyncErrorHandler(UserSyncTask userSyncTask, ErrorListener errorListener, Context context) {
        this.task = userSyncTask;
        this.listener = errorListener;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Exception exception = (Exception) obj;
        Boolean result = (Boolean) obj2;
        UserSyncTask task = this.task;
        ErrorListener listener = this.listener;
        if (listener != null) {
            listener.onError(new Error(this.context.getString(R.string.api_error_unknown)));
        }
        task.running = false;
        return null;
    }
}
