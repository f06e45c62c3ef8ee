// Stand-in for media3's DefaultAnalyticsCollector internals (as called from app.webview2.TaskRunnable kinds 2/3):
// currentEventTime = generateCurrentPlayerMediaPeriodEventTime, sendEvent hands the event to the listener set.
package analytics;

import androidx.media3.common.util.ListenerSet;

public class AnalyticsDispatcher {
    public ListenerSet listeners;

    public Object currentEventTime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    @SuppressWarnings("unchecked")
    public void sendEvent(Object eventTime, int eventFlag, Object event) {
        if (listeners != null && event instanceof ListenerSet.Event) {
            listeners.sendEvent(eventFlag, (ListenerSet.Event) event);
        }
    }
}
