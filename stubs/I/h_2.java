// Stand-in for the shrunk name of camera-core's Futures.CallbackListener: hands the future's outcome to the callback.
package I;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class h_2 implements Runnable {
    public final ListenableFuture future;
    public final FutureCallback callback;

    public h_2(ListenableFuture future, int kind, FutureCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Futures.addCallback(future, callback, CameraXExecutors.directExecutor());
    }
}
