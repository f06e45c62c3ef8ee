/*
 * Handles the response to the icon upload posted by AppEditFragment.uploadIcon. On a success
 * status, the returned icon URL, with a timestamp parameter added, is stored in the fragment's
 * iconUrl, and IconUploadedRunnable is run on the UI thread. Any other status shows the server's
 * message when there is one.
 */
package app.ui.dialog;

import android.app.Activity;

import app.web.ViewUtils;
import app.data.apps.AppEntity;
import com.zennodor.stay.network.bean.STResponse;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class IconUploadCallback implements Function1 {

    public final AppEditFragment fragment;
    public final boolean save;
    public final AppEntity app;

    @Override
    public final Object invoke(Object obj) {
        STResponse resp = (STResponse) obj;
        Intrinsics.checkNotNullParameter(resp, "it");
        // Statuses 200 through 399 count as success, so a 404 or 500 takes the error branch.
        if (resp.getHttpStatus() >= 200 && resp.getHttpStatus() < 400) {
            Object cdnObj;
            if (resp.getBiz() != null) {
                cdnObj = resp.getBiz().get("icon_url");
            } else {
                cdnObj = null;
            }
            // A missing biz map or a non-string icon_url both end up as a null cdnUrl.
            String cdnUrl = cdnObj instanceof String ? (String) cdnObj : null;

            long ts = System.currentTimeMillis();
            String resolvedUrlWithTs;
            // The __ts parameter carries the current milliseconds, giving each upload a distinct
            // URL. A null URL, or a null result from appendParam, leaves iconUrl as an empty
            // string.
            if (cdnUrl == null || (resolvedUrlWithTs = ViewUtils.appendParam(cdnUrl, "__ts=" + ts)) == null) {
                resolvedUrlWithTs = "";
            }

            AppEditFragment appSheet = fragment;
            appSheet.iconUrl = resolvedUrlWithTs;
            Activity activity = appSheet.getActivity();
            // If the fragment is no longer attached to an activity, the follow-up step is skipped,
            // but iconUrl has already been set.
            if (activity != null) {
                activity.runOnUiThread(
                    new IconUploadedRunnable(appSheet, app, save));
            }
        } else {
            Object message;
            if (resp.getServer() != null) {
                message = resp.getServer().get("msg");
            } else {
                message = null;
            }
            String it;
            if (message instanceof String) {
                it = (String) message;
            } else {
                it = null;
            }

            // When the server gives no msg, or one that is not a string, nothing is shown.
            if (it != null) {
                ViewUtils.showMessage(it);
            }
        }
        return Unit.INSTANCE;
    }

    public IconUploadCallback(AppEditFragment fragment, boolean save, AppEntity app) {
        this.fragment = fragment;
        this.save = save;
        this.app = app;
    }
}
