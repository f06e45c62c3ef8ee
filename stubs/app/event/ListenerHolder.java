// Stand-in for the shrunk library listener holder of NetworkStatusPopup's connectivity-monitor role: a dispatcher
// that runs a block for it (on its own thread or queue).
package app.event;

import kotlin.jvm.functions.Function0;

public final class ListenerHolder {
    public final Dispatcher dispatcher;

    public ListenerHolder(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The watch state read by app.click.ConfigurableLambda kind 11 (closed, fired, its state value, time waited). */
    public boolean closed;
    public boolean triggered;
    public final State state = new State();
    public long elapsed;

    public void trigger() {
        triggered = true;
    }

    public static final class State {
        public Object value;
    }

    public interface Dispatcher {
        void dispatch(Function0 block);
    }
}
