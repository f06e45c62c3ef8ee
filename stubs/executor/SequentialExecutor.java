// Stand-in for CameraX's package-private SequentialExecutor: hands on to CameraXExecutors.newSequentialExecutor(delegate).
package executor;

import java.util.concurrent.Executor;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

public final class SequentialExecutor implements Executor {
    private final Executor executor;

    public SequentialExecutor(Executor delegate) {
        this.executor = CameraXExecutors.newSequentialExecutor(delegate);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
