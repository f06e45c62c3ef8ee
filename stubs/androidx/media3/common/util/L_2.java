// Stand-in for a shrunk media3 runnable (a queued state update, internal): constructor only.
package androidx.media3.common.util;

public class L_2 implements Runnable {
    public final Object queue;
    public final int kind;
    public final Object update;

    public L_2(Object queue, int kind, Object update) {
        this.queue = queue;
        this.kind = kind;
        this.update = update;
    }

    @Override
    public void run() {
    }
}
