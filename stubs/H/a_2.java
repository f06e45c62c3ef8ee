// Stand-in for the shrunk name of a camera-core executor (camera-core's SequentialExecutor): hands on to the wrapped executor.
package H;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public final Executor executor;

    public a_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    /** The shrunk multi-role executor's direct form (kind 3): runs each command on the calling thread. */
    public a_2(int kind) {
        this.executor = Runnable::run;
    }
}
