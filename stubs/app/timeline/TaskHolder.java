// Stand-in for media3's DashMediaSource as its manifest/UTC-timing callbacks (app.timeline.MultiTypeHolder) read it:
// the manifest state, the event dispatcher, the loader and the follow-up steps. Playing DASH streams is the media3
// player's work; this keeps the state and reports nothing.
package app.timeline;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import dash.DashManifestData;
import loader.ChunkLoadTask;
import loader.TaskLoader;
import source.MediaLoadData;

public class TaskHolder {
    /** media3's MediaSourceEventListener.EventDispatcher: load events of the source. */
    public static class EventDispatcher {
        public void loadStarted(MediaLoadData data, int dataType, int trackType, Object trackFormat, int selectionReason,
                                Object selectionData, long mediaStartTimeUs, long mediaEndTimeUs, int retryCount) {
        }

        public void loadCompleted(MediaLoadData data, int dataType, int trackType, Object trackFormat, int selectionReason,
                                  Object selectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
        }

        public void loadCanceled(MediaLoadData data, int dataType) {
        }

        public void loadError(MediaLoadData data, int dataType, IOException error, boolean wasCanceled) {
        }
    }

    /** media3's LoadErrorHandlingPolicy: minimum retries per data type. */
    public static class ErrorPolicy {
        public int getMinimumRetryCount(int dataType) {
            return dataType == 7 ? 6 : 3;
        }
    }

    public final EventDispatcher eventDispatcher = new EventDispatcher();
    public final ErrorPolicy errorPolicy = new ErrorPolicy();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object manifestLock = new Object();
    public final TaskLoader loader = new TaskLoader();
    public Runnable refreshRunnable = () -> { };
    public Object dataReader;
    public DashManifestData manifest;
    public Uri manifestUri;
    public IOException fatalError;
    public long expiredPublishTimeUs = -9223372036854775807L;
    public long clockOffsetMs = -9223372036854775807L;
    public long loadStartMs;
    public long loadEndMs;
    public int staleReloadAttempts;
    public int firstPeriodId;
    public boolean loadPending;

    public void handleLoadCanceled(ChunkLoadTask task, long loadTimeMs, long elapsedRealtimeMs) {
        eventDispatcher.loadCanceled(new MediaLoadData(task.request, task.stats.lastUri, task.stats.responseHeaders,
                loadTimeMs, elapsedRealtimeMs, task.stats.bytesLoaded), task.dataType);
    }

    public void processManifest(boolean scheduleRefresh) {
    }

    /** Without an NTP time the offset is taken as zero. */
    public void resolveNtpOffset() {
        clockOffsetMs = 0;
        processManifest(true);
    }

    public void onTimingError(IOException error) {
        Log.e("DashMediaSource", "Failed to resolve time offset.", error);
        processManifest(true);
    }
}
