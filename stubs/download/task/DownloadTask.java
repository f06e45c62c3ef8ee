// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): FileDownloader.
package download.task;

import download.callback.ProgressReporter;

public class DownloadTask implements Runnable {
    public ProgressReporter progressReporter;

    public void setProgressReporter(ProgressReporter progressReporter) {
        this.progressReporter = progressReporter;
    }

    @Override
    public void run() {
    }
}
