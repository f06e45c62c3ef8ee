// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): a read-only copy of a download handed to listeners.
package download.api;

import download.model.Download;

public class DownloadSnapshot {
    public final Download download;

    public DownloadSnapshot(Download download) {
        this.download = download;
    }
}
