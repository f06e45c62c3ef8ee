// Stand-in for the shrunk name of CameraX's CameraXExecutors: directExecutor().
package executors;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static executor.DirectExecutor direct() {
        return executor.DirectExecutor.INSTANCE;
    }
}
