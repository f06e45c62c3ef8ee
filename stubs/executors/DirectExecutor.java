// Stand-in for the shrunk name of Guava's com.google.common.util.concurrent.DirectExecutor (package-private there): runs the task on the calling thread.
package executors;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
