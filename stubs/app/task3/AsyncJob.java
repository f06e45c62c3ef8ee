// Stand-in for a shrunk library job type (app.task3.AsyncJob) whose run() gives a Guava ListenableFuture; i(...) is its addListener.
package app.task3;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public abstract class AsyncJob {
    public abstract Result run();

    /** The shrunk ListenableFuture returned by run(): i(listener, executor) = addListener. */
    public static final class Result {
        public final ListenableFuture<?> future;

        public Result(ListenableFuture<?> future) {
            this.future = future;
        }

        public void i(Runnable listener, Executor executor) {
            future.addListener(listener, executor);
        }
    }
}
