/*
 * Creates threads by wrapping each runnable in a PrioritizedRunnable, letting the delegate factory
 * build the thread, and then naming it glide-name-thread-n. The counter n starts at 0 for each
 * factory and rises by one per thread.
 */
package app.threading;

import tasks.PrioritizedRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final SimpleThreadFactory delegate;
    public final String name;
    public final ConnectCallback policy;
    public final boolean daemon;
    /**
     * Atomic, so concurrent newThread calls always get distinct indexes.
     */
    public final AtomicInteger threadIndex = new AtomicInteger();

    public NamedThreadFactory(SimpleThreadFactory delegate, String name, boolean daemon) {
        this.delegate = delegate;
        this.name = name;
        this.policy = ConnectCallback.DEFAULT;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable source) {
        // The wrapper receives this factory along with the source task, so it is built before the
        // delegate is asked for a thread.
        var task = new PrioritizedRunnable(3, this, source, false);
        var thread = delegate.newThread(task);
        thread.setName("glide-" + name + "-thread-" + threadIndex.getAndIncrement());
        return thread;
    }
}
