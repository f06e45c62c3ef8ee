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

    /** nonCancellationPropagating for the shrunk future (j0.k_2), as the shrunk future type (D6.B_2). */
    public static D6.B_2 e(j0.k_2 future) {
        D6.H_2 result = new D6.H_2();
        future.addListener(() -> {
            try {
                result.m(future.get());
            } catch (java.util.concurrent.ExecutionException e) {
                result.n(e.getCause());
            } catch (Exception e) {
                result.n(e);
            }
        }, Runnable::run);
        return result;
    }
}
