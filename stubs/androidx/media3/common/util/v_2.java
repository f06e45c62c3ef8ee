// Stand-in for the shrunk name of media3's NetworkTypeObserver (its internal state): c = the background executor,
// c(type) = updateNetworkType(type), which tells the registered listeners (t_2 records) on their executors.
package androidx.media3.common.util;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class v_2 {
    public final Object c;
    public final CopyOnWriteArrayList<t_2> listeners = new CopyOnWriteArrayList<>();
    public volatile int networkType;

    public v_2(Executor executor) {
        this.c = executor;
    }

    /** updateNetworkType(type) */
    public void c(int type) {
        this.networkType = type;
        for (t_2 record : listeners) {
            NetworkTypeObserver.Listener listener = (NetworkTypeObserver.Listener) record.a.get();
            if (listener == null) {
                listeners.remove(record);
            } else {
                record.b.execute(() -> listener.onNetworkTypeChanged(type));
            }
        }
    }

    /** NetworkTypeObserver.getNetworkType() */
    public int b() {
        return networkType;
    }
}
