// Stand-in for a shrunk library owner of an executor whose broadcast work runs as a TaskHolderRunnable.
package app.task3;

import java.util.concurrent.Executor;

public class TaskHolder {
    public final Executor executor;

    public TaskHolder(Executor executor) {
        this.executor = executor;
    }
}
