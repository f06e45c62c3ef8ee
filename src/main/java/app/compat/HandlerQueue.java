/*
 * Runs tasks on background looper threads. With maxThreads 0, every task goes to one thread that
 * is started lazily. Otherwise tasks go to a list of at most three threads that grows on demand.
 * postToQueue picks a thread, gets its handler from LazyHandlerThread.getHandler, and posts the
 * task wrapped in a TaskRunnable. getDefaultQueue returns one shared queue with maxThreads 1, so
 * it uses the pool path.
 */
package app.compat;

import app.callback.TaskRunnable;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Random;

public final class HandlerQueue {
    public static HandlerQueue defaultInstance;

    public final int maxThreads;
    public final String name;
    public volatile LazyHandlerThread thread;
    public final ArrayList<LazyHandlerThread> threads = new ArrayList<>();

    public final Random random;

    public HandlerQueue(String name, int maxThreads) {
        this.name = name;
        this.maxThreads = maxThreads;
        this.random = new Random();
    }

    public static synchronized HandlerQueue getDefaultQueue() {
        if (defaultInstance == null)
            defaultInstance = new HandlerQueue("GLOBAL-QUEUE.DEFAULT", 1);
        return defaultInstance;
    }

    public final void postToQueue(LogCallback backgroundTask, String name) {
        Handler handler;

        if (maxThreads == 0) {

            // Double-checked locking on the volatile field starts the single thread once, even
            // when several posts arrive at the same time.
            if (thread == null) synchronized (this) {
                if (thread == null) {
                    thread = new LazyHandlerThread(this.name);
                    thread.start();
                }
            }

            handler = thread.getHandler();
        } else {
            handler = null;

            // Holding the list lock over both the search and the growth keeps two posts from
            // adding threads past the limit of three.
            synchronized (threads) {
                // Without a name, pick an idle thread; with a name, pick the thread carrying that name.
                boolean matched = false;
                for (LazyHandlerThread q : threads) {
                    if (name == null) {
                        matched = q.getLooper().getQueue().isIdle();
                    } else {
                        matched = q.getName().equals(name);
                    }

                    if (matched) {
                        handler = q.getHandler();
                        break;
                    }
                }

                // With no match, the pool grows up to three threads named after the queue plus an
                // index, such as GLOBAL-QUEUE.DEFAULT-0. When the pool is full, an unnamed task
                // goes to a random thread. A named task whose thread is not in the pool keeps a
                // null handler.
                if (!matched) {
                    if (threads.size() < 3) {
                        String threadName = String.format("%s-%d", this.name, threads.size());
                        LazyHandlerThread s = new LazyHandlerThread(threadName);
                        threads.add(s);
                        s.start();
                        handler = s.getHandler();
                    } else if (name == null) {
                        handler = threads.get(random.nextInt(threads.size())).getHandler();
                    }
                }
            }
        }

        // A null handler, from a full pool with an unmatched name or a thread without a looper,
        // means nothing is posted.
        if (handler != null) {
            handler.post(new TaskRunnable(backgroundTask, 20, name));
        }
    }
}
