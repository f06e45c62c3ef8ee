// Stand-in for the private SessionDescriptor of media3's DefaultPlaybackSessionManager.
package metrics;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public class Session {
    public String sessionId;
    public boolean isCreated;
    public boolean isActive;
    public boolean isFinished;

    public Session(String sessionId) {
        this.sessionId = sessionId;
    }

    /** SessionDescriptor.tryResolvingToNewTimeline(oldTimeline, newTimeline) */
    public boolean resolveTimeline(Timeline previous, Timeline current) {
        // Accepts any non-empty timeline; media3 first finds the session's window in it.
        return current != null && !current.isEmpty();
    }

    /** SessionDescriptor.isFinishedAtEventTime(eventTime) */
    public boolean isFinishedAt(AnalyticsListener.EventTime eventTime) {
        return isFinished;
    }
}
