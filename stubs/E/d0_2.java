// Stand-in for the shrunk name of camera-core's DeferrableSurface: d = incrementUseCount, b = decrementUseCount.
package E;

public class d0_2 {
    private int useCount;
    private boolean closed;

    public synchronized void d() throws b0_2 {
        if (useCount == 0 && closed) {
            throw new b0_2("Cannot begin use on a closed surface.");
        }
        useCount++;
    }

    public synchronized void b() {
        if (useCount > 0) {
            useCount--;
        }
    }

    public synchronized void close() {
        closed = true;
    }

    // Members read by app.callback.TaskRunnable's termination check (kind 6): a_5 = lock, b = use count,
    // c = closed, e = the termination future; m and n = the global surface counts, e(...) logs them.
    public final Object a_5 = new Object();
    public int b;
    public boolean c;
    public final com.google.common.util.concurrent.SettableFuture<Void> e =
            com.google.common.util.concurrent.SettableFuture.create();
    public static final java.util.concurrent.atomic.AtomicInteger m = new java.util.concurrent.atomic.AtomicInteger(0);
    public static final java.util.concurrent.atomic.AtomicInteger n = new java.util.concurrent.atomic.AtomicInteger(0);

    /** printGlobalDebugCounts(prefix, used, total) */
    public void e(String prefix, int used, int total) {
        M2.a_2.e("DeferrableSurface", prefix + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
