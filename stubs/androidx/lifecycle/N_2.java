// Stand-in for the shrunk name of androidx.lifecycle.ProcessLifecycleOwner: h = the process-wide instance.
package androidx.lifecycle;

public final class N_2 {
    public static final LifecycleOwner h = ProcessLifecycleOwner.get();

    private N_2() {
    }

    // ProcessLifecycleOwner's counters and registry as its delayed pause/stop runnable (DeferredTask kind 15) reads
    // them: a = started counter, b = resumed counter, c = pause sent, d = stop sent, f = registry.
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public y_2 f;
}
