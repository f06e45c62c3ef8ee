// Stand-in for CameraX internals with no public counterpart (BitmapCallbackTask kinds 27/28): an executor over a delegate ExecutorService, guarded by its lock.
package app.camerax;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class SequentialExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public SequentialExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
