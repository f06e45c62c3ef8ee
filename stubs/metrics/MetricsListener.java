// Stand-in for the shrunk view of media3's MediaMetricsListener: the playback state it tracks between event batches
// and the reports it builds.
package metrics;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tuple.Record;

public class MetricsListener {
    public final Context context;
    public final SessionManager sessionManager = new SessionManager();
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final long startTimeMs = android.os.SystemClock.elapsedRealtime();
    public PlaybackMetrics.Builder metricsBuilder;
    public int discontinuityReason;
    public int audioUnderruns;
    public PlaybackException pendingError;
    public int loadState;
    public boolean pendingReport;
    public Format videoFormat;
    public Format audioFormat;
    public Format textFormat;
    public Record pendingVideo;
    public Record pendingAudio;
    public Record pendingText;
    public int networkType;
    public boolean isSeeking;
    public boolean hasFatalError;
    public int state;

    public MetricsListener(Context context) {
        this.context = context;
        sessionManager.listener = this;
    }

    /** maybeUpdateTimelineMetadata(timeline, mediaPeriodId) */
    public void onTimelineUpdate(Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /** canReportPendingFormatUpdate(pending) */
    public boolean canReport(Record pending) {
        // This stub only checks for null; media3 also requires the pending update's session to be
        // the active session.
        return pending != null;
    }

    /** maybeUpdate{Video,Audio,Text}Format: reports a track change of the given type (0 audio, 1 video, 2 text). */
    public void reportTrackChange(int type, long realtimeMs, Format format, int reason) {
        // This stub only flags a pending report and sends nothing; media3 reports a track change
        // event here.
        pendingReport = true;
    }

    /** onSessionFinished(eventTime, sessionId) */
    public void onSessionFinished(AnalyticsListener.EventTime eventTime, String sessionId) {
        pendingReport = true;
    }
}
