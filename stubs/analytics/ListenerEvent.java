// Stand-in for a shrunk media3 player-listener lambda (ListenerSet.Event) chosen by kind; it carries no listener call here.
package analytics;

public final class ListenerEvent implements androidx.media3.common.util.o_2 {
    public final int kind;

    public ListenerEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
    }
}
