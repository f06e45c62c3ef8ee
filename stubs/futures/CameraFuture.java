// Stand-in for the ListenableFuture<ProcessCameraProvider> camera-scan keeps: hands on to the real
// ProcessCameraProvider.getInstance future and gives the provider wrapped as camera.CameraProvider.
package futures;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import camera.CameraProvider;

/**
 * Passes listener, cancel and done calls to the wrapped provider future; each get wraps the
 * provider it yields in a new CameraProvider.
 */
public final class CameraFuture implements ListenableFuture<CameraProvider> {
    public final ListenableFuture<ProcessCameraProvider> future;

    public CameraFuture(ListenableFuture<ProcessCameraProvider> future) {
        this.future = future;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public CameraProvider get() throws InterruptedException, ExecutionException {
        return new CameraProvider(future.get());
    }

    @Override
    public CameraProvider get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return new CameraProvider(future.get(timeout, unit));
    }
}
