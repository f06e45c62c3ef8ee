// Stand-in for the shrunk name of camera-core's SequentialExecutor: hands on to the wrapped executor.
package H;

import java.util.concurrent.Executor;

public class k_2 implements Executor {
    public final Executor executor;

    public k_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
