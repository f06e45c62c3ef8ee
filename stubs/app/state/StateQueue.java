// Stand-in for media3's ordered state-update queue (internal): the members DeferredActionTask kind 5 uses.
package app.state;

public class StateQueue {
    /** A media3 HandlerWrapper. */
    public Object handler;
    public int pendingCount;
    public Object lastValue;

    public void enqueue(Object update) {
    }

    public void setValue(int value) {
        lastValue = value;
    }
}
