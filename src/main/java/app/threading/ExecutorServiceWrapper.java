/*
 * Presents a ThreadPoolExecutor through the ExecutorService interface, forwarding every call,
 * toString included, straight to the wrapped pool. The wrapper keeps no state of its own, so
 * shutdown, termination and submission behave exactly as on the pool. The static block computes a
 * ten-second timeout in milliseconds. instanceCount is declared but not touched by any method
 * here.
 */
package app.threading;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorServiceWrapper implements ExecutorService {
    /**
     * Ten seconds converted with TimeUnit, which gives 10000.
     */
    public static final long timeoutMillis;
    public static volatile int instanceCount;
    /**
     * The only instance field, so the wrapper's lifecycle is the pool's lifecycle.
     */
    public final ThreadPoolExecutor executor;

    public ExecutorServiceWrapper(ThreadPoolExecutor target) {
        executor = target;
    }

    @Override
    public final void shutdown() {
        executor.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    @Override
    public final boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Blocks until the pool finishes after shutdown, or the timeout passes, or the thread is
        // interrupted.
        return executor.awaitTermination(timeout, unit);
    }

    @Override
    public final <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    @Override
    public final <T> Future<T> submit(Runnable runnable, T result) {
        return executor.submit(runnable, result);
    }

    @Override
    public final Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return executor.invokeAny(tasks);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public final String toString() {
        return executor.toString();
    }

    static {
        TimeUnit unit = TimeUnit.SECONDS;
        timeoutMillis = unit.toMillis(10);
    }
}
