// Stand-in for the shrunk name of androidx.work.impl.constraints.trackers.ConstraintTracker (WorkManager
// internal; its lock and listener set are private in the real class): the members the tree's callers use.
package c3;

import java.util.LinkedHashSet;

public abstract class e_2 {
    /** Guards listeners and state. */
    public final Object lock = new Object();
    /** Registered constraint listeners. */
    public final LinkedHashSet<Object> listeners = new LinkedHashSet<>();
    /** Last state read or reported. */
    public Object state;

    /** Reads the current system state (ConstraintTracker.readSystemState). */
    public abstract Object readState();

    public abstract void startTracking();

    public abstract void stopTracking();
}
