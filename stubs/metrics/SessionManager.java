// Stand-in for the shrunk view of media3's DefaultPlaybackSessionManager: sessions by id, the current one, and the
// listener told when a session finishes.
package metrics;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.HashMap;

public class SessionManager {
    public MetricsListener listener;
    public Timeline timeline = Timeline.EMPTY;
    public final HashMap sessions = new HashMap();
    public String currentSessionId;

    public synchronized void finishSession(Session session) {
        session.isFinished = true;
        if (session.sessionId.equals(currentSessionId)) {
            currentSessionId = null;
        }
    }

    /** updateSessionsWithTimelineChange / updateSessions(eventTime) */
    public synchronized void updateSessions(AnalyticsListener.EventTime eventTime) {
        refreshSessions(eventTime);
    }

    /** updateSessions(eventTime): makes sure a session exists for the event's window. */
    public synchronized void refreshSessions(AnalyticsListener.EventTime eventTime) {
        getSessionId(eventTime.timeline, eventTime.mediaPeriodId);
    }

    /** getSessionForMediaPeriodId(timeline, mediaPeriodId) */
    public synchronized String getSessionId(Timeline timeline, MediaSource.MediaPeriodId periodId) {
        String id = periodId == null ? "0" : String.valueOf(periodId.windowSequenceNumber);
        if (!sessions.containsKey(id)) {
            Session session = new Session(id);
            session.isCreated = true;
            sessions.put(id, session);
            if (currentSessionId == null) {
                currentSessionId = id;
                session.isActive = true;
            }
        }
        return id;
    }
}
