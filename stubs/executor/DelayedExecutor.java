// Stand-in for the humanized name of CameraX's ScheduledExecutorService (HandlerScheduledExecutorService): hands on to it.
package executor;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelayedExecutor {
    public final ScheduledExecutorService executor;

    public DelayedExecutor(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    public void schedule(Runnable command, long delayMillis) {
        executor.schedule(command, delayMillis, TimeUnit.MILLISECONDS);
    }
}
