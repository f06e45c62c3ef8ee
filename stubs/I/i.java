// Stand-in for the shrunk name of camera-core's Futures: e = nonCancellationPropagating.
package I;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class i {
    private i() {
    }

    public static ListenableFuture e(ListenableFuture future) {
        return Futures.nonCancellationPropagating(future);
    }
}
