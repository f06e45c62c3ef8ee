// Stand-in for Bugsnag Performance's com.bugsnag.android.performance.Span (not served; analytics stays local):
// a timed span that records when it ended.
package spans;

import android.os.SystemClock;

public class Span {
    public volatile long endTime = -1L;

    public void end() {
        endAt(SystemClock.elapsedRealtimeNanos());
    }

    public void endAt(long endTimeNanos) {
        if (endTime == -1L) {
            endTime = endTimeNanos;
        }
    }
}
