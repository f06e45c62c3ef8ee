/*
 * Success callback for several requests, with variant choosing what to do with the STResponse.
 * Variant 0 finishes a full pull from pullFromServer. Variant 1 finishes an incremental pull from
 * UserSyncTask.execute and releases its lock through the scheduler queue. The remaining variant
 * applies a nickname change locally once the server accepts it. Each case reads the HTTP status
 * first and treats only a fixed range of codes as success.
 */
package app.compat;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.zennodor.stay.R;
import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.util.Event;

import app.account.bind.AccountBindDialog;
import app.web.EventBus;
import app.web.ViewUtils;
import account.user.UserSession;
import kotlin.Unit;
import db.Database;
import kotlin.jvm.functions.Function1;
import runtime.Callback;
import app.storage.DatabaseProvider;
import tasks.DelayedSendTask;
import app.user.UserDao;

import java.util.Map;

public final class SyncResponseHandler implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public SyncResponseHandler(Object obj, Object obj2, int i, Object obj3) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        String str2 = null;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        int i = this.variant;
        STResponse it = (STResponse) obj;
        switch (i) {
            // A 2xx reply is saved between the task's beforeSave and afterSave hooks, and the
            // listener then gets null to signal success. Any other status gets the unknown-error
            // message. running is cleared in both cases, so execute stops skipping.
            case 0: {
                UserSyncTask task = (UserSyncTask) first;
                int httpStatus = it.getHttpStatus();
                ErrorListener errorListener = (ErrorListener) second;
                // Only 200 to 299 counts as success; a 304, for example, is reported as an error.
                if (httpStatus >= 200 && it.getHttpStatus() < 300) {
                    task.beforeSave();
                    Map resp = task.parseResponse(it.getBiz());
                    UserSession.getInstance().updateProfile(resp);
                    task.afterSave();
                    if (errorListener != null) {
                        errorListener.onError(null);
                    }
                } else if (errorListener != null) {
                    errorListener.onError(new Error(((Context) third).getString(R.string.api_error_unknown)));
                }
                task.running = false;
                return null;
            }
            // Every path through this case calls finishSync and posts a UserSyncUnlock, which
            // releases the lock held since execute. The unlock's variant number only records which
            // path was taken.
            case 1: {
                UserSyncTask task = (UserSyncTask) first;
                int httpStatus2 = it.getHttpStatus();
                TaskLock taskLock2 = task.lock;
                String finishSyncTag2 = (String) third;
                if (httpStatus2 >= 200 && it.getHttpStatus() < 300) {
                    // The reply is applied only when its user_id is the user still logged in and
                    // the push task has nothing queued or in flight. A reply for another user, or
                    // one that arrives while local edits wait to be pushed, ends the pull as not
                    // synced.
                    if (UserSession.getInstance().currentUserId.equals(ViewUtils.asString(it.getBiz().get("user_id")))) {
                        ChangeSyncTask changeSyncTask = (ChangeSyncTask) second;
                        if (!changeSyncTask.hasLocalChanges() && !changeSyncTask.hasInFlightChanges()) {
                            // Equal change tokens mean the server has nothing new. With a local
                            // token of 42, a reply of 42 ends with finishSync(false), while a
                            // reply of 43 is parsed, saved to the profile, and ends with
                            // finishSync(true).
                            if (task.getRemoteChangeToken().equals(ViewUtils.toLong(it.getBiz().get("remote_change_token")).longValue())) {
                                task.finishSync(false);
                                CompatHelper compatHelper = CompatHelper.getInstance();
                                taskLock2.scheduler.postToQueue(new UserSyncUnlock(task, 1), finishSyncTag2);
                                return null;
                            }
                            Map resp2 = task.parseResponse(it.getBiz());
                            UserSession.getInstance().updateProfile(resp2);
                            task.finishSync(true);
                            CompatHelper compatHelper2 = CompatHelper.getInstance();
                            taskLock2.scheduler.postToQueue(new UserSyncUnlock(task, 2), finishSyncTag2);
                            return null;
                        }
                    }
                    task.finishSync(false);
                    CompatHelper compatHelper3 = CompatHelper.getInstance();
                    taskLock2.scheduler.postToQueue(new UserSyncUnlock(task, 3), finishSyncTag2);
                } else {
                    task.finishSync(false);
                    CompatHelper compatHelper4 = CompatHelper.getInstance();
                    taskLock2.scheduler.postToQueue(new UserSyncUnlock(task, 4), finishSyncTag2);
                }
                return null;
            }
            // A wider success range than the other variants: any status from 200 to 399 is
            // accepted.
            default: {
                int httpStatus3 = it.getHttpStatus();
                if (200 <= httpStatus3 && httpStatus3 < 400) {
                    Object[] args = new Object[3];
                    UserSession userSession = UserSession.getInstance();
                    // The new nick, the second value and the current user id fill the three
                    // placeholders of the UPDATE, in that order.
                    args[0] = userSession.nick = (String) first;
                    Database database = DatabaseProvider.userDb();
                    new UserDao(database);
                    String currentUserId = userSession.currentUserId;
                    args[1] = android.support.v4.media.c_2.h();
                    args[2] = currentUserId;
                    database.execSQL("UPDATE users SET nick = ?, update_time = ? WHERE uuid = ?", args);
                    // The database opened by DatabaseProvider.userDb is closed right after the
                    // single update.
                    database.close();
                    EventBus.postDelayed(Event.UserInfoChanged.INSTANCE, 0L);
                    Fragment fragment = (AccountBindDialog) second;
                    Activity activity = fragment.getActivity();
                    // The follow-up on the dialog runs on the UI thread only while the fragment is
                    // still attached.
                    if (activity != null) {
                        activity.runOnUiThread(new DelayedSendTask((Callback) third, 23, fragment));
                    }
                } else {
                    // On failure, the server's msg is shown only when it is a String; a missing
                    // server map or msg shows nothing.
                    Map<String, Object> server = it.getServer();
                    Object obj5 = server != null ? server.get("msg") : null;
                    if (obj5 instanceof String) {
                        str2 = (String) obj5;
                    }
                    if (str2 != null) {
                        ViewUtils.showMessage(str2);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
