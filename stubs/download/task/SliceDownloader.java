// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): ParallelFileDownloaderImpl.
package download.task;

import download.DownloadRequest;
import download.ResponseBody;
import download.SliceWriter;
import download.callback.ProgressReporter;
import download.model.Download;
import download.util.DownloadLogger;

public class SliceDownloader {
    public Download download = new Download();
    public String tempDir = "";
    public Client client;
    public Object interruptMonitor;
    public volatile boolean terminated;
    public volatile boolean interrupted;
    public boolean unbounded;
    public final Object lock = new Object();
    public SliceWriter writer;
    public volatile long downloadedBytes;
    public long progressInterval;
    public ProgressReporter progressReporter;
    public Object reportExtras;
    public final DownloadLogger logger = new DownloadLogger();
    public volatile Throwable failure;

    public Download getDownload() {
        return download;
    }

    public void onSliceFinished() {
    }

    public interface Client {
        ResponseBody execute(DownloadRequest request, Object interruptMonitor) throws Exception;

        void onRequestStarted(DownloadRequest request);

        void disconnect(ResponseBody response);
    }
}
