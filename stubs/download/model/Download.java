// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): DownloadInfo.
package download.model;

import download.api.DownloadSnapshot;

public class Download {
    public String namespace = "";
    public int id;

    public DownloadSnapshot toSnapshot() {
        return new DownloadSnapshot(this);
    }
}
