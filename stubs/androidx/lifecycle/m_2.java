// Stand-in for the shrunk name of androidx.lifecycle.Lifecycle.Event as ProcessLifecycleOwner dispatches it.
package androidx.lifecycle;

/**
 * Unlike Lifecycle.Event, this stub lacks ON_ANY and enum methods.
 */
public final class m_2 {
    public static final m_2 ON_CREATE = new m_2(Lifecycle.Event.ON_CREATE);
    public static final m_2 ON_START = new m_2(Lifecycle.Event.ON_START);
    public static final m_2 ON_RESUME = new m_2(Lifecycle.Event.ON_RESUME);
    public static final m_2 ON_PAUSE = new m_2(Lifecycle.Event.ON_PAUSE);
    public static final m_2 ON_STOP = new m_2(Lifecycle.Event.ON_STOP);
    public static final m_2 ON_DESTROY = new m_2(Lifecycle.Event.ON_DESTROY);

    public final Lifecycle.Event event;

    private m_2(Lifecycle.Event event) {
        this.event = event;
    }
}
