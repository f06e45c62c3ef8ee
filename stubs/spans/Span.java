// Stand-in for Bugsnag Performance's com.bugsnag.android.performance.Span (not served; analytics stays local):
// a timed span that records when it ended.
package spans;

import android.os.SystemClock;

public class Span {
    public volatile long endTime = -1L;
    /** Bugsnag's span state: -1 open, -3 open with its end left to the tracker; other values once ended or discarded. */
    public final java.util.concurrent.atomic.AtomicInteger state = new java.util.concurrent.atomic.AtomicInteger(-1);

    public void end() {
        endAt(SystemClock.elapsedRealtimeNanos());
    }

    public void endAt(long endTimeNanos) {
        if (endTime == -1L) {
            endTime = endTimeNanos;
        }
    }

    /** The span's attributes (setAttribute = put). */
    public final Attributes attributes = new Attributes();

    /** The attribute map of a span. */
    public static final class Attributes {
        public final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();

        public void setAttribute(String key, Object value) {
            values.put(key, value);
        }
    }
}
