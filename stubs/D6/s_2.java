// Stand-in for the shrunk name of Guava's DirectExecutor (com.google.common.util.concurrent): hands on to MoreExecutors.directExecutor().
package D6;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public enum s_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        MoreExecutors.directExecutor().execute(command);
    }
}
