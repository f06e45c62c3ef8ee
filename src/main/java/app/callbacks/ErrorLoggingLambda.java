package app.callbacks;

import android.util.Log;

import app.ui.ToastUtils;
import app.download.DownloadItem2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The failure callback of an API request, (Exception, Boolean) -> Unit: the error is logged and
 * its message shown as a toast. kind tells which request failed (it goes into the log). Two kinds
 * take other roles: 7 is the answer of a point consume for element hiding (Boolean ok, String
 * consumeId), which needs nothing more; 17 is the sort key of the download list (its create time).
 */
public final class ErrorLoggingLambda implements Function1<Object, Object>, Function2<Object, Object, Object> {

    private static final String TAG = "ApiError";

    public final int kind;

    public ErrorLoggingLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        if (kind == 17) {
            return item instanceof DownloadItem2 ? ((DownloadItem2) item).createTime : null;
        }
        return invoke(item, Boolean.FALSE);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        if (kind == 7) {
            if (!Boolean.TRUE.equals(p1)) {
                Log.w(TAG, "point consume failed (kind 7)");
            }
            return Unit.INSTANCE;
        }
        Throwable error = p1 instanceof Throwable ? (Throwable) p1 : null;
        Log.w(TAG, "request failed (kind " + kind + ")", error);
        String message = error != null ? error.getLocalizedMessage() : null;
        if (message != null) {
            ToastUtils.show(message);
        }
        return Unit.INSTANCE;
    }
}
