// Stand-in for CameraX's internal CameraX runtime (no public counterpart): its retry scheduler, camera registry and
// executor, as shutdown uses them.
package app.camera;

import java.util.concurrent.Executor;

import app.dispatch.CameraRegistry;

public class CameraRuntime {
    public final RetryScheduler retryScheduler = new RetryScheduler();
    public final CameraRegistry cameraRegistry = new CameraRegistry();
    public Executor executor = Runnable::run;

    public static class RetryScheduler {
        public boolean cancelled;

        public void cancel() {
            cancelled = true;
        }
    }
}
