// Stand-in for the shrunk library listener entry registered with NetworkStatusPopup's connectivity-monitor role:
// the holder that is told of connectivity changes.
package app.event;

public final class ListenerEntry {
    public final ListenerHolder holder;

    public ListenerEntry(ListenerHolder holder) {
        this.holder = holder;
    }
}
