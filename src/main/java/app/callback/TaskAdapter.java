package app.callback;

import android.net.Uri;

import app.callbacks.DownloadEventHandler;
import app.download.DownloadItem2;

import java.util.HashMap;

/**
 * Download of a single video file (a video that is not an HLS stream): the common download task,
 * which also keeps the last progress it reported (downloaded and total bytes, time, speed in
 * bytes per second; -1 until the first report).
 */
public final class TaskAdapter extends DownloadTask {
    public long lastDownloaded;
    public long lastUpdateTime;
    public long lastTotal;
    public long lastSpeed;

    public TaskAdapter(DownloadItem2 bean, Uri uri, com.tonyodev.fetch2.Fetch fetch, HashMap taskMap, DownloadEventHandler progressCallback, DownloadEventHandler statusChangeCallback) {
        super(bean, uri, fetch, taskMap, progressCallback, statusChangeCallback);
    }

    @Override
    public void onProgress(String url, int requestId, long downloaded, long total, double process) {
        long now = System.currentTimeMillis();
        if (this.lastUpdateTime > 0 && this.lastDownloaded >= 0 && now > this.lastUpdateTime) {
            this.lastSpeed = (downloaded - this.lastDownloaded) * 1000L / (now - this.lastUpdateTime);
        }
        this.lastDownloaded = downloaded;
        this.lastTotal = total;
        this.lastUpdateTime = now;
        super.onProgress(url, requestId, downloaded, total, process);
    }
}
