/*
 * Pulls server-side changes for the logged-in user. execute sends an incremental request with the
 * remote change token and max id, but only when the TaskLock's push task has nothing left to
 * upload. It keeps the lock until SyncResponseHandler variant 1 or SyncFailureHandler variant 0
 * posts the release. pullFromServer instead asks for everything, with token and max id 0, and
 * reports to an ErrorListener; its running flag makes execute skip while that pull is under way.
 * Subclasses supply the request data, the parsing and the save hooks.
 */
package app.compat;

import android.content.Context;

import androidx.lifecycle.N_2;

import com.zennodor.stay.util.Event;

import java.util.Date;
import java.util.Map;

import util.BundleUtil;
import api.ApiClient;
import app.handler.CallbackHandler;
import app.web.EventBus;
import account.user.UserSession;
import app.util.PathUtils;

public abstract class UserSyncTask extends ScheduledTask {
    /**
     * Cleared by finishSync; Headers.scheduleSyncAll schedules only tasks whose flag is false.
     */
    public boolean needsSync;
    public boolean running;

    public UserSyncTask(TaskLock taskLock) {
        super(taskLock);
        // Registers a CallbackHandler for this task under the login event's simple class name.
        EventBus.emitEvent(Event.UserDidLogin.class.getSimpleName(), N_2.h, new CallbackHandler(4, this));
    }

    @Override
    public final void execute(String str) {
        TaskLock taskLock = this.lock;
        if (!taskLock.isHeldByCurrentThread() && taskLock.tryLock()) {
            if (!this.running) {
                ChangeSyncTask changeSyncTask = taskLock.pushTask;
                // Pulling waits for pushes: any queued or in-flight change on the push task makes
                // this run release the lock and stop.
                if (isReady().booleanValue() && UserSession.getInstance().isLoggedIn() && !changeSyncTask.hasLocalChanges() && !changeSyncTask.hasInFlightChanges()) {
                    prepareRequest();
                    // A guest or a missing remote change token ends the run unsynced and frees the
                    // lock at once. Only the null-token case builds an exception naming the class
                    // and the user id.
                    if (UserSession.getInstance().isGuest() || getRemoteChangeToken() == null) {
                        if (getRemoteChangeToken() == null) {
                            com.bugsnag.android.m_2.l(new Exception(PathUtils.concat(getClass().getSimpleName(), " taskRun remoteChangeToken is null, userId : ", UserSession.getInstance().currentUserId)));
                        }
                        finishSync(false);
                        taskLock.unlock();
                    } else {
                        String endpoint = getEndpoint();
                        Long remoteChangeToken = getRemoteChangeToken();
                        Long remoteMaxId = getRemoteMaxId();
                        Map h = BundleUtil.mapOf("remote_change_token", remoteChangeToken, "remote_max_id", remoteMaxId);
                        String currentUserId = UserSession.getInstance().currentUserId;
                        SyncResponseHandler sync_success = new SyncResponseHandler(this, changeSyncTask, 1, str);
                        SyncFailureHandler sync_error = new SyncFailureHandler(this, 0, str);

                        ApiClient.syncRequest(endpoint, h, currentUserId, sync_success, sync_error);
                    }
                } else {
                    taskLock.unlock();
                }
            } else {
                taskLock.unlock();
            }
        }
    }

    /** Whether a full pull (pullFromServer) is under way. */
    public final boolean isRunning() {
        return running;
    }

    public abstract void prepareRequest();

    /**
     * The callbacks here pass true only after a changed reply has been saved, and false for every
     * other outcome; either way, needsSync ends false.
     */
    public void finishSync(boolean z) {
        new Date();
        this.needsSync = false;
    }

    public abstract Map parseResponse(Map response);

    /**
     * Does not take the TaskLock; only the running flag keeps execute from overlapping this pull.
     * For a guest it returns at once, and the listener is never called.
     */
    public final void pullFromServer(Context context, final ErrorListener errorListener) {
        if (UserSession.getInstance().isGuest()) {
            return;
        }
        this.running = true;
        String endpoint = getEndpoint();
        Integer change_token = 0;
        Integer max_id = 0;
        Map h = BundleUtil.mapOf("remote_change_token", change_token, "remote_max_id", max_id);
        String currentUserId = UserSession.getInstance().currentUserId;
        SyncResponseHandler sync_success = new SyncResponseHandler(this, errorListener, 0, context);
        SyncErrorHandler sync_error = new SyncErrorHandler(this, errorListener, context);

        ApiClient.syncRequest(endpoint, h, currentUserId, sync_success, sync_error);
    }

    public abstract void beforeSave();

    public abstract void afterSave();
}
