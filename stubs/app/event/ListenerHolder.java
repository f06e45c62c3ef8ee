// Stand-in for the shrunk library listener holder of NetworkStatusPopup's connectivity-monitor role: a dispatcher
// that runs a block for it (on its own thread or queue).
package app.event;

import kotlin.jvm.functions.Function0;

public final class ListenerHolder {
    public final Dispatcher dispatcher;

    public ListenerHolder(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public interface Dispatcher {
        void dispatch(Function0 block);
    }
}
