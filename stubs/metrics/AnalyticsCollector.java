// Stand-in for the shrunk view of media3's DefaultAnalyticsCollector: the event time recorded per event flag.
package metrics;

import android.util.SparseArray;

public class AnalyticsCollector {
    public final SparseArray eventTimes = new SparseArray();
}
