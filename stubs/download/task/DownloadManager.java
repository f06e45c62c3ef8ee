// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): DownloadManagerImpl.
package download.task;

import java.util.HashMap;
import java.util.Map;

import app.adapter2.AutoInstrumentationCache;
import app.holder.Holder;
import download.callback.QueueNotifier;
import download.model.Download;
import download.util.DownloadLogger;

public class DownloadManager {
    public final Object lock = new Object();
    public final Map<Integer, Object> activeTasks = new HashMap<>();
    public final ManagerSettings settings = new ManagerSettings();
    public boolean retryEnabled;
    public int retryLimit;
    public final Holder holder = new Holder();
    public final AutoInstrumentationCache taskCache = new AutoInstrumentationCache();
    public final DownloadLogger logger = new DownloadLogger();
    public final Queue queue = new Queue();
    public QueueNotifier notifier;
    public String namespace = "";

    /**
     * Ignores the download and returns an empty task, unlike Fetch2's manager, which builds a file
     * downloader set up for that download.
     */
    public DownloadTask createTask(Download download) {
        return new DownloadTask();
    }

    public void finishDownload(Download download) {
        synchronized (lock) {
            activeTasks.remove(download.id);
        }
    }

    public static class ManagerSettings {
        public Object networkMonitor;
    }

    public static class Queue {
        public void processNext() {
        }
    }
}
