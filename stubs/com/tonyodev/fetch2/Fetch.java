// Stand-in for Fetch2's com.tonyodev.fetch2.Fetch (Fetch2 is not served; the decompiled code also calls it Z.c_2,
// a name that clashes with a CameraX class, Z.Fetch, app.client.Fetch, downloader.DownloadClient), shrunk member names kept: plain HTTP downloads
// with OkHttp to a file or content Uri, up to the configured number at once, with events to the added listeners, delivered on the main thread as Fetch2 does.
// enqueue(request, ok, error); e = pause(id); h = resume(ids, ok, error); d = delete(ids, ok) (stops and deletes
// the file); g = remove(id) (forgets it, keeps the file); addListener.
package com.tonyodev.fetch2;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import listener.DownloadListener;
import model.DownloadRecord;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Fetch {
    public final String namespace;
    private final Context context;
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Downloads are held only in this map, so they are lost with this instance; Fetch2 itself
     * keeps them in its database and knows them again after a restart.
     */
    private final Map<Integer, DownloadRecord> downloads = new ConcurrentHashMap<>();
    private final Map<Integer, Future<?>> running = new ConcurrentHashMap<>();
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    public Fetch(FetchConfiguration configuration) {
        this.namespace = configuration.namespace;
        this.context = configuration.context;
        Object downloader = configuration.downloader;
        this.client = downloader instanceof app.callback.FetchDownloader
                ? ((app.callback.FetchDownloader) downloader).client : new OkHttpClient();
        // The configuration's autoRetryMaxAttempts is never read, so a failed download stays
        // failed here; Fetch2 retries it automatically up to that many times.
        this.executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit), r -> {
            Thread t = new Thread(r, "fetch-" + namespace);
            t.setDaemon(true);
            return t;
        });
    }

    public Fetch addListener(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    /** enqueue: starts the download of the request; ok gets the request, error an Error when it can't be queued. */
    public Fetch enqueue(q7.o_2 request, A7.m_2 ok, A7.m_2 error) {
        DownloadRecord existing = downloads.get(request.m);
        if (existing != null && running.containsKey(request.m)) {
            if (error != null) {
                error.j(q7.e_2.REQUEST_WITH_ID_ALREADY_EXIST);
            }
            return this;
        }
        DownloadRecord record = new DownloadRecord(request);
        downloads.put(record.id, record);
        for (DownloadListener l : listeners) {
            l.onDownloadAdded(record);
            l.onDownloadQueued(record);
        }
        start(record);
        if (ok != null) {
            ok.j(request);
        }
        return this;
    }

    /** pause(id) */
    public Fetch e(int id, A7.m_2 ok, A7.m_2 error) {
        DownloadRecord record = downloads.get(id);
        if (record == null) {
            if (error != null) {
                error.j(q7.e_2.REQUEST_DOES_NOT_EXIST);
            }
            return this;
        }
        record.status = 2;
        Future<?> f = running.remove(id);
        if (f != null) {
            f.cancel(true);
        }
        for (DownloadListener l : listeners) {
            l.onDownloadPaused(record);
        }
        if (ok != null) {
            ok.j(record);
        }
        return this;
    }

    /** resume(ids): continues known paused/failed downloads from where they stopped; ok gets the resumed ones. */
    public Fetch h(List ids, A7.m_2 ok, A7.m_2 error) {
        ArrayList<DownloadRecord> resumed = new ArrayList<>();
        for (Object o : ids) {
            DownloadRecord record = downloads.get(((Number) o).intValue());
            if (record == null) {
                continue;
            }
            // This restarts any record that is not completed (3) and has no running task, so
            // failed downloads (5) restart too; Fetch2's resume acts on paused downloads and
            // leaves failed ones to retry.
            if (record.status != 3 && !running.containsKey(record.id)) {
                for (DownloadListener l : listeners) {
                    l.onDownloadResumed(record, true);
                }
                start(record);
            }
            resumed.add(record);
        }
        if (ok != null) {
            ok.j(resumed);
        }
        return this;
    }

    /** delete(ids): stops the downloads, forgets them and deletes their files. */
    public Fetch d(List ids, A7.m_2 ok) {
        ArrayList<DownloadRecord> deleted = new ArrayList<>();
        for (Object o : ids) {
            int id = ((Number) o).intValue();
            DownloadRecord record = downloads.remove(id);
            Future<?> f = running.remove(id);
            if (f != null) {
                f.cancel(true);
            }
            if (record == null) {
                continue;
            }
            record.status = 4;
            deleteTarget(record.request);
            for (DownloadListener l : listeners) {
                l.onDownloadDeleted(record);
            }
            deleted.add(record);
        }
        if (ok != null) {
            ok.j(deleted);
        }
        return this;
    }

    /** remove(id): forgets the download and keeps its file. */
    public Fetch g(int id) {
        DownloadRecord record = downloads.remove(id);
        Future<?> f = running.remove(id);
        if (f != null) {
            f.cancel(true);
        }
        if (record != null) {
            for (DownloadListener l : listeners) {
                l.onDownloadRemoved(record);
            }
        }
        return this;
    }

    private void start(DownloadRecord record) {
        record.status = 0;
        running.put(record.id, executor.submit(() -> run(record)));
    }

    private void deleteTarget(q7.o_2 request) {
        try {
            if ("content".equals(request.fileUri.getScheme())) {
                android.provider.DocumentsContract.deleteDocument(context.getContentResolver(), request.fileUri);
            } else {
                new File(request.file).delete();
            }
        } catch (Exception ignored) {
        }
    }

    private void run(DownloadRecord record) {
        q7.o_2 request = record.request;
        boolean toFile = !"content".equals(request.fileUri.getScheme());
        File file = toFile ? new File(request.file) : null;
        long offset = toFile && file.exists() && record.downloaded > 0 ? file.length() : 0L;
        Request.Builder builder = new Request.Builder().url(request.url);
        for (Map.Entry<String, String> h : request.headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        record.status = 1;
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                fail(record, response.code() == 404 ? q7.e_2.HTTP_NOT_FOUND : q7.e_2.REQUEST_NOT_SUCCESSFUL,
                        new java.io.IOException("HTTP " + response.code()));
                return;
            }
            boolean append = offset > 0 && response.code() == 206;
            if (!append) {
                offset = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            record.downloaded = offset;
            record.total = length >= 0 ? offset + length : -1L;
            core.BlockInfo block = new core.BlockInfo(record.id, 0, 0, record.total, offset);
            mainHandler.post(() -> {
                for (DownloadListener l : listeners) {
                    l.onDownloadStarted(record, block, 1);
                }
            });
            OutputStream out;
            if (toFile) {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                out = new FileOutputStream(file, append);
            } else {
                out = context.getContentResolver().openOutputStream(request.fileUri, append ? "wa" : "w");
                if (out == null) {
                    fail(record, q7.e_2.FILE_NOT_CREATED, new java.io.IOException("Cannot open " + request.fileUri));
                    return;
                }
            }
            long lastReport = 0L;
            long lastBytes = record.downloaded;
            long started = System.currentTimeMillis();
            try (InputStream in = body.byteStream(); OutputStream o = out) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted() || record.status != 1) {
                        return;
                    }
                    o.write(buffer, 0, n);
                    record.downloaded += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 500) {
                        long speed = now > started ? (record.downloaded - lastBytes) * 1000L / Math.max(1L, now - Math.max(started, lastReport)) : 0L;
                        long eta = speed > 0 && record.total > 0 ? (record.total - record.downloaded) * 1000L / speed : -1L;
                        lastReport = now;
                        lastBytes = record.downloaded;
                        mainHandler.post(() -> {
                            for (DownloadListener l : listeners) {
                                l.onDownloadProgress(record, eta, speed);
                            }
                        });
                    }
                }
            }
            record.total = record.downloaded;
            record.status = 3;
            running.remove(record.id);
            mainHandler.post(() -> {
                for (DownloadListener l : listeners) {
                    l.onDownloadProgress(record, 0L, 0L);
                    l.onDownloadCompleted(record);
                }
            });
        } catch (Exception e) {
            if (record.status == 1 && !Thread.currentThread().isInterrupted()) {
                fail(record, e instanceof java.net.SocketTimeoutException ? q7.e_2.CONNECTION_TIMED_OUT : q7.e_2.UNKNOWN, e);
            }
        }
    }

    private void fail(DownloadRecord record, q7.e_2 error, Exception exception) {
        record.status = 5;
        record.error = error;
        running.remove(record.id);
        mainHandler.post(() -> {
            for (DownloadListener l : listeners) {
                l.onDownloadError(record, error, exception);
            }
        });
    }
}
