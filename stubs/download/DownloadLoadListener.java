// Stand-in for media3's Loader.Callback as merged into app.timeline.MultiTypeHolder (load started, completed, canceled, error).
package download;

import java.io.IOException;

import loader.LoadErrorAction;
import loader.Loadable;

public interface DownloadLoadListener {
    void onLoadStarted(Loadable loadable, long loadTimeMs, long elapsedRealtimeMs, int fromCache);

    void onLoadCompleted(Loadable loadable, long loadTimeMs, long elapsedRealtimeMs);

    void onLoadCanceled(Loadable loadable, long loadTimeMs, long elapsedRealtimeMs, boolean isCanceled);

    LoadErrorAction onLoadError(Loadable loadable, long loadTimeMs, long elapsedRealtimeMs, IOException error, int errorCount);
}
