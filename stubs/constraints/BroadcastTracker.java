// Stand-in for WorkManager's BroadcastReceiverConstraintTracker (type 0 charging, 1 battery-not-low, else storage)
// with setState(state) telling its listeners.
package constraints;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Unlike WorkManager's tracker, no broadcast receiver or lock is involved here.
 */
public class BroadcastTracker {
    public final int type;
    public Object state;
    public final CopyOnWriteArrayList<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

    public BroadcastTracker(int type) {
        this.type = type;
    }

    public void setState(Object newState) {
        if (newState != null && newState.equals(state)) {
            return;
        }
        state = newState;
        for (Consumer<Object> listener : listeners) {
            listener.accept(newState);
        }
    }
}
