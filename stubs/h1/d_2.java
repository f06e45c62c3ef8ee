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

    /** Futures.immediateFuture(value) */
    public static <V> ListenableFuture<V> w(V value) {
        return Futures.immediateFuture(value);
    }

    /** Futures.getDone(future) */
    public static <V> V n(Future<V> future) throws ExecutionException {
        return Futures.getDone(future);
    }
}
