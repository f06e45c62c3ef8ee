// Stand-in for a class into which the shrinker merged unrelated static helpers under h1.d_2 (here: Guava's
// com.google.common.util.concurrent.Futures, the members called from app.dispatch.TaskRunnable): hands on to it.
package h1;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class d_2 {
    private d_2() {
    }

    /** Futures.immediateFuture(value), as the shrunk future type (D6.B_2) */
    public static D6.B_2 w(Object value) {
        D6.H_2 future = new D6.H_2();
        future.m(value);
        return future;
    }

    /** Whether the device has a connected network (Fetch2's isNetworkAvailable, called from app.task.TaskRunner). */
    public static boolean z(android.content.Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService("connectivity");
        if (cm == null) {
            return false;
        }
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Futures.getDone(future) */
    public static <V> V n(Future<V> future) throws ExecutionException {
        return Futures.getDone(future);
    }

    /** Sets the method of the shrunk request builder r7.e_2 (SwipeCallbackRight.prepareRequest). */
    public static void r(Object builder, String method) {
        if (builder instanceof r7.e_2) {
            ((r7.e_2) builder).method = method;
        }
    }

    /** Puts the User-Agent header into a builder's header map (SwipeCallbackRight.prepareRequest). */
    @SuppressWarnings("unchecked")
    public static void g(Object headers, String userAgent) {
        if (headers instanceof java.util.Map && userAgent != null) {
            ((java.util.Map<String, String>) headers).put("User-Agent", userAgent);
        }
    }
}
