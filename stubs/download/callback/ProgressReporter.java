// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): the download progress callback.
package download.callback;

import app.holder.Holder;
import download.SliceProgress;
import download.model.Download;
import download.util.NetworkMonitor;

public class ProgressReporter {
    public final Holder holder;
    public final NetworkMonitor networkMonitor;
    public final boolean retryEnabled;
    public final int retryLimit;

    public ProgressReporter(Holder holder, NetworkMonitor networkMonitor, boolean retryEnabled, int retryLimit) {
        this.holder = holder;
        this.networkMonitor = networkMonitor;
        this.retryEnabled = retryEnabled;
        this.retryLimit = retryLimit;
    }

    public void onProgress(Download download, SliceProgress progress, Object extras) {
    }
}
