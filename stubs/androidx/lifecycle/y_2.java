// Stand-in for the shrunk name of androidx.lifecycle.LifecycleRegistry: e = handleLifecycleEvent; hands on to it.
package androidx.lifecycle;

public class y_2 {
    public final LifecycleRegistry registry;

    public y_2(LifecycleOwner owner) {
        this.registry = new LifecycleRegistry(owner);
    }

    public void e(m_2 event) {
        registry.handleLifecycleEvent(event.event);
    }
}
