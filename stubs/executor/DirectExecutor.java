// Stand-in for CameraX's package-private DirectExecutor: hands on to CameraXExecutors.directExecutor().
package executor;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        CameraXExecutors.directExecutor().execute(command);
    }
}
