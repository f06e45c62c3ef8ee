// Stand-in for the shrunk outline of CameraX's CameraXExecutors.directExecutor(): hands on to it.
package exec;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    private ExecutorHolder() {
    }

    public static Executor executor() {
        return CameraXExecutors.directExecutor();
    }
}
