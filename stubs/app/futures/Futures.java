// Stand-in for the shrunk outlines of CameraX's Futures utility (immediateFuture, nonCancellationPropagating): hands
// on to Guava's Futures.
package app.futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class Futures {
    private Futures() {
    }

    /** Futures.immediateFuture(value) */
    public static ListenableFuture immediate(Object value) {
        return com.google.common.util.concurrent.Futures.immediateFuture(value);
    }

    /** Futures.nonCancellationPropagating(future) */
    public static ListenableFuture nonCancellable(ListenableFuture future) {
        return com.google.common.util.concurrent.Futures.nonCancellationPropagating(future);
    }
}
