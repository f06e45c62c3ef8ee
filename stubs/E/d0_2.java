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
}
