/*
 * Runs one download item through a shared fetcher. start2 either re-attaches to a request id saved
 * in the item's State file or enqueues a new request and saves its id, registering the task in the
 * shared taskMap under that id. URLs that pass the "data:" check are handed to DataUrlRunnable
 * instead. Progress reports go through onProgress into updateProgress, which turns byte counts
 * into a speed label about once a second. Status changes go through setStatus or markComplete to
 * the status callback, while pause, cancel and retry act on the stored TaskState id.
 */
package app.callback;

import android.net.Uri;
import android.text.format.Formatter;

import api.ApiClient;
import app.callbacks.DownloadEventHandler;
import app.download.DownloadItem2;
import app.download.DownloadStatus;
import extension.ExtensionRequest;
import app.jobs.DataUrlRunnable;
import app.ruletag.OaidCallback;
import app.tasks.FetchCallbacks;
import app.util.PathUtils;
import context.AppContext;
import collections.Listings;
import app.web.ViewUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DownloadTask {
    /**
     * Mutated in place and handed to both callbacks; localPath carries the speed label, not a file
     * path.
     */
    public final DownloadItem2 bean;
    /**
     * Shared across tasks, mapping a fetcher request id to its DownloadTask; filled in start2 and
     * emptied only by cancel.
     */
    public final HashMap taskMap;
    /**
     * Last byte count per request id, so updateProgress adds only the growth; pause does not clear
     * it.
     */
    public final HashMap progressMap;
    public final String taskPath;
    public final Uri uri;
    /**
     * Null until start2 restores or creates the request id; pause, cancel and retry do nothing
     * while it is null.
     */
    public TaskState state;
    public final com.tonyodev.fetch2.Fetch fetcher;
    public final DownloadEventHandler progressCallback;
    public final DownloadEventHandler statusCallback;
    /**
     * Start of the speed window in milliseconds; 0 turns speed sampling off until start2 or retry
     * sets the current time.
     */
    public long sampleStart;
    public long bytesSinceSample;

    public DownloadTask(DownloadItem2 bean, Uri uri, com.tonyodev.fetch2.Fetch fetch, HashMap taskMap, DownloadEventHandler progressCallback, DownloadEventHandler statusChangeCallback) {
        HashMap progressMap = new HashMap();
        T7.h_2.e(bean, "downloadBean");
        T7.h_2.e(fetch, "fetch");
        T7.h_2.e(taskMap, "taskMap");
        T7.h_2.e(progressCallback, "progressCallback");
        T7.h_2.e(statusChangeCallback, "statusChangeCallback");
        this.bean = bean;
        this.uri = uri;
        this.fetcher = fetch;
        this.taskMap = taskMap;
        this.progressCallback = progressCallback;
        this.statusCallback = statusChangeCallback;
        this.sampleStart = 0L;
        this.bytesSinceSample = 0L;
        this.progressMap = progressMap;
        String filesDir = AppContext.get().getFilesDir().getAbsolutePath();
        // Keyed by the item's uuid, so each item reads and writes its own State file.
        this.taskPath = PathUtils.join(filesDir, "/dm/", bean.uuid);
    }

    /**
     * The reason is prefixed with the app version and a null website becomes an empty string.
     * Example: reason "X" with version "2.4" is sent as "Android2.4-X".
     */
    public static void reportError(String str, String str2, String str3) {
        T7.h_2.e(str, "url");
        T7.h_2.e(str2, "reason");
        kotlin.Pair pair2 = new kotlin.Pair("url", str);
        kotlin.Pair pair22 = new kotlin.Pair("reason", "Android" + ExtensionRequest.getDeviceInfo().appVersion + "-" + str2);
        if (str3 == null) {
            str3 = "";
        }
        ApiClient.post(
                "/download/report",
                G7.x_2.H(pair2, pair22, new kotlin.Pair("website", str3)),
                null,
                null,
                28
        );
    }

    public static void markFailed(DownloadTask task) {
        task.setStatus(DownloadStatus.Failed);
    }

    /**
     * Re-attaches to an existing request id. Both callers pass 8: 8&4 is 0, so the uri is kept,
     * and 8&8 is 8, so title is null. HistoryRecorder receives the download url in its title slot
     * and null in its url slot, so its j method rebuilds from the uri or, without one, runs
     * onFailure.
     */
    public static void startRequest(DownloadTask task, int requestId, String url, Uri uri, String title, kotlin.jvm.functions.Function0 onFailure, int flags) {
        if ((flags & 4) != 0) uri = null;
        if ((flags & 8) != 0) title = null;
        T7.h_2.e(url, "url");
        HistoryRecorder callback = new HistoryRecorder(uri, title, url, task, onFailure);
        com.tonyodev.fetch2.Fetch mFetch = task.fetcher;
        mFetch.h(Listings.listOf(requestId), new v7.b_2(1, null, callback), callback);
    }

    /**
     * Unlike setStatus, this keeps the speed window and the last speed label on the completed
     * item.
     */
    public final void markComplete() {
        this.bean.status = DownloadStatus.Complete;
        this.statusCallback.invoke(this.bean);
    }

    /**
     * Any status change ends the speed window and clears the speed label before notifying, so the
     * notified item carries no stale rate.
     */
    public final void setStatus(DownloadStatus status) {
        T7.h_2.e(status, "status");
        this.sampleStart = 0L;
        this.bytesSinceSample = 0L;
        this.bean.localPath = "";
        this.bean.status = status;
        this.statusCallback.invoke(this.bean);
    }

    public void onFinished(String str) {
        T7.h_2.e(str, "url");
        this.markComplete();
    }

    /**
     * The item is marked failed before the report is posted with a fixed reason text and its
     * download and website urls.
     */
    public void onRequestFailed(String str) {
        T7.h_2.e(str, "url");
        this.setStatus(DownloadStatus.Failed);
        DownloadItem2 downloadItem2 = this.bean;
        String downloadUrl = downloadItem2.downloadUrl;
        T7.h_2.d(downloadUrl, "downloadUrl");
        String websiteUrl = downloadItem2.websiteUrl;
        reportError(downloadUrl, "通用下载任务，请求失败", websiteUrl);
    }

    /**
     * updateProgress treats j as the cumulative byte count for request id i.
     */
    public void onProgress(String str, int i, long j, long j2, double d) {
        T7.h_2.e(str, "url");
        this.bean.downloadProcess = d;
        this.updateProgress(i, j);
    }

    public void pause() {
        this.sampleStart = 0L;
        this.bytesSinceSample = 0L;
        TaskState state = this.state;
        if (state != null) {
            int taskId = state.taskId;
            fetcher.e(taskId, null, null);
        }
    }

    /**
     * Unfinished items go through the fetcher's d call, and completed ones through its g call. The
     * id then leaves taskMap either way.
     */
    public void cancel() {
        TaskState oVar = this.state;
        if (oVar != null) {
            DownloadStatus downloadStatus = this.bean.status;
            int i = oVar.taskId;
            if (downloadStatus != DownloadStatus.Complete) {
                fetcher.d(Listings.listOf(i), new FetchCallbacks(19));
            } else {
                fetcher.g(i);
            }
            this.taskMap.remove(Integer.valueOf(i));
        }
    }

    /**
     * Opens a new speed window and re-attaches; ReportFailureAction mode 1 fails and reports the
     * item if no request can be rebuilt.
     */
    public void retry() {
        this.sampleStart = System.currentTimeMillis();
        this.bytesSinceSample = 0L;
        TaskState oVar = this.state;
        if (oVar != null) {
            String downloadUrl = this.bean.downloadUrl;
            {
                startRequest(this, oVar.taskId, downloadUrl, this.uri, null, new ReportFailureAction(this, 1), 8);
            }
        }
    }

    public void start() {
        start2();
    }

    /**
     * Before the first start2 has set state, this does nothing.
     */
    public void resume() {
        retry();
    }

    public void stop() {
        pause();
    }

    /**
     * Outside the data branch, nothing happens once state is set, so repeated calls never enqueue
     * twice.
     */
    public void start2() {
        String downloadUrl = this.bean.downloadUrl;
        {
            // This branch runs before the state check, so these URLs get no State file or taskMap
            // entry. The b8.t_2.K check with "," decides between failing at once and running
            // DataUrlRunnable on a new thread.
            if (b8.t_2.P(downloadUrl, "data:", false)) {
                String downloadUrl2 = this.bean.downloadUrl;
                {
                    if (b8.t_2.K(downloadUrl2, ",")) {
                        setStatus(DownloadStatus.Failed);
                    } else {
                        DataUrlRunnable runnable = new DataUrlRunnable(1, this);
                        new Thread(runnable).start();
                    }
                    return;
                }
            }
            if (this.state == null) {
                String taskPath = this.taskPath;
                // The State file holds the id of a previously enqueued request.
                File file = new File(taskPath.concat("/State"));
                String text = ViewUtils.readText(file);
                TaskState oVar = null;
                // When the text is missing or accepted by b8.l_2.a0, a fresh request is made.
                // Otherwise only the first element of the "\n" split is parsed, and a non-numeric
                // value throws NumberFormatException.
                if (text != null) {
                    if (!b8.l_2.a0(text)) {
                        int mTaskId = Integer.parseInt((String) b8.l_2.l0(text, new String[]{"\n"}).get(0));
                        oVar = new TaskState(taskPath, mTaskId);
                    }
                }
                this.state = oVar;
                if (oVar == null) {
                    String downloadUrl3 = this.bean.downloadUrl;
                    {
                        q7.o_2 request = new q7.o_2(this.uri, downloadUrl3);

                        Map map = this.bean.extras;
                        if (map != null) {
                            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                String key = (String) entry.getKey();
                                {
                                    String value = (String) entry.getValue();
                                    {
                                        request.r(key, value);
                                    }
                                }
                            }
                        }

                        OaidCallback iStatusEventListener = new OaidCallback(1, this);
                        Listings.enqueue(fetcher, request, iStatusEventListener);

                        // The new id is saved to the same State file that is read above, so a
                        // later start2 re-attaches instead of enqueueing again.
                        this.state = new TaskState(this.taskPath, request.m);
                        File file2 = new File(this.taskPath.concat("/State"));

                        Q7.j.I(
                                file2,
                                "" + request.m
                        );
                        this.taskMap.put(
                                Integer.valueOf(request.m),
                                this
                        );
                    }
                } else {
                    // On restore, the task is registered under the saved id before it re-attaches,
                    // with ReportFailureAction mode 0 as the failure action.
                    this.taskMap.put(
                            Integer.valueOf(oVar.taskId),
                            this
                    );
                    TaskState oVar2 = this.state;
                    {
                        T7.h_2.b(oVar2);
                        String downloadUrl4 = this.bean.downloadUrl;
                        {
                            Uri uri = this.uri;
                            ReportFailureAction onFailure = new ReportFailureAction(this, 0);
                            startRequest(this, oVar2.taskId, downloadUrl4, uri, null, onFailure, 8);
                        }
                    }
                }
                this.sampleStart = System.currentTimeMillis();
                this.bytesSinceSample = 0L;

            }
        }
    }

    /**
     * At most once per window longer than 1000 ms, emits a speed. Example: 3,000,000 bytes over
     * 1,500 ms gives 3,000,000 × 1000 / 1500 = 2,000,000 bytes per second, stored as "  <size>/S"
     * before the window restarts.
     */
    public final void updateProgress(int i, long j) {
        HashMap progressMap = this.progressMap;
        Long lValueOf = (Long) progressMap.get(Integer.valueOf(i));
        // A first report for an id counts its whole byte count, since the missing entry reads as
        // 0.
        this.bytesSinceSample += j - (lValueOf != null ? lValueOf.longValue() : 0L);
        progressMap.put(Integer.valueOf(i), Long.valueOf(j));
        long jCurrentTimeMillis = System.currentTimeMillis();
        long j2 = this.sampleStart;
        // When sampleStart is 0 (after pause or setStatus), progressMap still updates but no speed
        // is sent.
        if (j2 > 0) {
            long j3 = (long) 1000;
            if (jCurrentTimeMillis - j2 > j3) {
                long j4 = this.bytesSinceSample;
                long j5 = jCurrentTimeMillis - j2;
                long j6 = (j4 * j3) / j5;
                String strFormatFileSize = Formatter.formatFileSize(AppContext.get(), j6);
                T7.h_2.d(strFormatFileSize, "formatFileSize(...)");
                String strS = PathUtils.concat("  ", strFormatFileSize, "/S");
                DownloadItem2 downloadItem2 = this.bean;
                downloadItem2.localPath = strS;
                this.bytesSinceSample = 0L;
                this.sampleStart = jCurrentTimeMillis;
                this.progressCallback.invoke(downloadItem2);
            }
        }
    }
}
