// Stand-in for media3's LoadEventInfo (the short form at load start, the full form with transfer statistics after).
package source;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MediaLoadData {
    public final long loadTaskId;
    public final Object dataSpec;
    public final Uri uri;
    public final Map<String, List<String>> responseHeaders;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public MediaLoadData(long loadTaskId, Object dataSpec, long elapsedRealtimeMs) {
        this.loadTaskId = loadTaskId;
        this.dataSpec = dataSpec;
        // Uri.EMPTY here; media3's short form takes the data spec's URI.
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.emptyMap();
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = 0;
        this.bytesLoaded = 0;
    }

    public MediaLoadData(Object dataSpec, Uri uri, Map<String, List<String>> responseHeaders, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        // Always 0 here; media3's full form takes the load task id.
        this.loadTaskId = 0;
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
    }
}
