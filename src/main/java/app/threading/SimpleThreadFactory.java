/*
 * Factory that makes each thread a ThreadWorker running the given runnable, with no naming or
 * other setup; NamedThreadFactory uses it as its delegate.
 */
package app.threading;

import core.ThreadWorker;

import java.util.concurrent.ThreadFactory;

public final class SimpleThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new ThreadWorker(runnable);
    }
}
