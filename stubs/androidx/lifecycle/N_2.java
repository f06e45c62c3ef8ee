// Stand-in for the shrunk name of androidx.lifecycle.ProcessLifecycleOwner: h = the process-wide instance.
package androidx.lifecycle;

public final class N_2 {
    public static final LifecycleOwner h = ProcessLifecycleOwner.get();

    private N_2() {
    }
}
