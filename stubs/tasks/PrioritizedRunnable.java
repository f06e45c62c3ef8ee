// Stand-in for the shrunk, kind-switched Runnable that Glide's GlideExecutor.DefaultThreadFactory wraps each task in
// (kind 3, the only one created): optionally forbids network use on the thread, runs the task and hands an uncaught
// throwable to the factory's strategy (always UncaughtThrowableStrategy.DEFAULT here).
package tasks;

import android.os.StrictMode;

public final class PrioritizedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Runnable runnable;
    public final boolean preventNetworkOperations;

    public PrioritizedRunnable(int kind, Object owner, Runnable runnable, boolean preventNetworkOperations) {
        this.kind = kind;
        this.owner = owner;
        this.runnable = runnable;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public void run() {
        if (preventNetworkOperations) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }
        try {
            runnable.run();
        } catch (Throwable t) {
            app.threading.ConnectCallback.DEFAULT.handle(t);
        }
    }
}
