/*
 * Error callback shared by several requests; variant selects the action, and first and second hold
 * that action's objects. Variants 0 and 1 end a user pull or a change push, and post the matching
 * unlock to the task's scheduler queue, tagged with the string that execute received. Variant 2
 * uploads a picture after a true answer, and the default variant reruns a download step on the UI
 * thread.
 */
package app.compat;

import android.app.Activity;
import android.util.Base64;

import app.account.bind.AccountBindDialog;
import app.account.bind.UserCodeCallback;
import app.callbacks.ErrorLoggingLambda;
import app.download.DownloadItem2;
import app.ui.dialog.DeferredRunnable;
import app.ui.dialog.DownloadDialogFragment;
import api.ApiClient;
import kotlin.Pair;
import kotlin.Unit;
import collections.MapUtils;
import kotlin.jvm.functions.Function2;
import files.FileUtils;

import java.io.File;

public final class SyncFailureHandler implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public SyncFailureHandler(Object obj, int i, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0: {
                Exception exception = (Exception) obj;
                Boolean result = (Boolean) obj2;
                UserSyncTask task = (UserSyncTask) obj4;
                task.finishSync(false);
                CompatHelper compatHelper = CompatHelper.getInstance();
                // The lock taken in UserSyncTask.execute is released when this posted
                // UserSyncUnlock runs, not here.
                task.lock.scheduler.postToQueue(new UserSyncUnlock(task, 0), (String) obj3);
                return null;
            }
            case 1: {
                Exception exception = (Exception) obj;
                Boolean succeeded = (Boolean) obj2;
                ChangeSyncTask changeSyncTask = (ChangeSyncTask) obj4;
                // The flag drives the counter: false counts one more failure in a row, and true
                // resets it to zero. Thirty consecutive false answers stop ChangeSyncTask.execute
                // from sending.
                if (!succeeded) {
                    changeSyncTask.failureCount++;
                } else {
                    changeSyncTask.failureCount = 0;
                }
                CompatHelper compatHelper2 = CompatHelper.getInstance();
                changeSyncTask.lock.scheduler.postToQueue(new ChangeSyncUnlock(changeSyncTask, 0), (String) obj3);
                return null;
            }
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    // Flag 2 is Base64.NO_WRAP, so the file's bytes are encoded as one string with
                    // no line breaks before being sent in the image field.
                    String base64 = Base64.encodeToString(FileUtils.readBytes((File) obj4), 2);
                    ApiClient.request("/user/upload-head-pic", MapUtils.mapOf(new Pair("image", base64)), new UserCodeCallback((AccountBindDialog) obj3, 5), new ErrorLoggingLambda(11), 4);
                }
                return unit;
            default: {
                Exception exception = (Exception) obj;
                ((Boolean) obj2).booleanValue();
                DownloadDialogFragment downloadDialogFragment = (DownloadDialogFragment) obj4;
                Activity activity = downloadDialogFragment.getActivity();
                // The deferred step runs only while the fragment is attached to an activity;
                // otherwise nothing happens.
                if (activity != null) {
                    activity.runOnUiThread(new DeferredRunnable(downloadDialogFragment, (DownloadItem2) obj3, 1));
                }
                return unit;
            }
        }
    }
}
