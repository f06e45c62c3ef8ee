/*
 * Downloads an HLS stream as separate segment files. fetchPlaylist reads the playlist, following
 * the first variant of a multivariant list and its audio group. PlaylistParseJob turns that
 * playlist into an M3u8State, and start either reloads the state from the M3U8State file or
 * launches the parse job. dispatchDownloads enqueues pending URLs up to the concurrency cap, while
 * onFinished and onRequestFailed update the shared state under the activeUrls lock. A segment
 * entry is pending while it still starts with "http"; a finished entry is replaced by its local
 * file name, and once nothing is pending the task moves to stage 1 and post-processing.
 */
package app.callback;

import android.net.Uri;

import app.callbacks.DownloadEventHandler;
import app.download.DownloadItem2;
import app.download.DownloadStatus;
import app.web.ViewUtils;

import kotlin.text.Charsets;
import text.KotlinStrings;
import text.StringUtils;

import coroutines.CoroutineScopeKt;
import coroutines.DefaultContext;

import kotlin.Pair;

import kotlin.io.TextStreamsKt;

import collections.ArrayUtils;

import files.FileUtils;

import kotlin.jvm.internal.Intrinsics;

import com.tonyodev.fetch2.Fetch;

import kotlinx.coroutines.CoroutineScope;

import collections.Listings;

import kotlin.io.CloseableKt;

import io.zensatix.m3u8.model.AlternativeRendition;
import io.zensatix.m3u8.model.MultivariantPlaylist;
import io.zensatix.m3u8.model.Playlist;
import io.zensatix.m3u8.model.Variant;
import io.zensatix.m3u8.parser.MediaPlaylistParser;
import io.zensatix.m3u8.parser.MultivariantPlaylistParser;
import io.zensatix.m3u8.parser.ParsingMode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class M3u8DownloadTask extends FfmpegDownloadTask {
    /**
     * Null until start reloads it from disk or the parse job builds it; onFinished,
     * onRequestFailed, onProgress and dispatchDownloads dereference it without a null check, so
     * they rely on one of those having run first.
     */
    public M3u8State state;
    /**
     * Set while a parse job runs, so repeated start calls launch at most one; the job clears it in
     * its finally block.
     */
    public boolean parsing;
    public final CoroutineScope scope = CoroutineScopeKt.createScope(DefaultContext.dispatcher);
    /**
     * URLs currently handed to the fetcher, in insertion order; the set also serves as the lock
     * guarding concurrency and the segment bookkeeping.
     */
    public final LinkedHashSet<String> activeUrls = new LinkedHashSet<>();
    /**
     * Cap on URLs in flight: onRequestFailed lowers it by one down to 1, and onFinished raises it
     * by one only while it is below 5, so it grows back only after failures have pushed it under
     * 5.
     */
    public int concurrency = 10;

    public M3u8DownloadTask(DownloadItem2 downloadBean, Uri uri, Fetch fetch, HashMap taskMap,
            DownloadEventHandler progressCallback, DownloadEventHandler statusChangeCallback) {
        super(downloadBean, uri, fetch, taskMap, progressCallback, statusChangeCallback);
    }

    /**
     * 下载并解析 m3u8:
     * - 多码率列表取第一个码率，并按其音频组取音频列表
     * - 返回 ((视频列表, 视频地址), (音频列表, 音频地址) 或 null)
     */
    public static final Pair fetchPlaylist(M3u8DownloadTask task, String url) throws IOException {
        // Headers from bean.extras are copied onto this request and onto the variant request
        // below, but not onto the audio playlist read.
        URLConnection connection = new URL(url).openConnection();
        DownloadItem2 bean = task.bean;
        Map headers = bean.extras;
        if (headers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
        }
        InputStream inputStream = connection.getInputStream();
        byte[] bytes;
        // The stream is closed through closeFinally on both paths; on a read error the original
        // throwable is rethrown after closing.
        try {
            bytes = Listings.readBytes(inputStream);
        } catch (Throwable e) {
            CloseableKt.closeFinally(inputStream, e);
            throw e;
        }
        CloseableKt.closeFinally(inputStream, null);
        String content = new String(bytes, Charsets.UTF_8);
        Pair audio = null;
        try {
            // If the text is not a multivariant list, the parse or the cast throws into the empty
            // catch, and content keeps the downloaded text to be parsed directly as a media
            // playlist.
            Playlist playlist = new MultivariantPlaylistParser(ParsingMode.LENIENT).readPlaylist(content);
            MultivariantPlaylist multivariant = (MultivariantPlaylist) playlist;
            String variantUri = ((Variant) ArrayUtils.first(multivariant.variants())).uri();
            // From here url points at the first variant, so audio rendition URIs below resolve
            // against the variant URL rather than the original one.
            url = ViewUtils.resolveUrl(variantUri, url);
            // Clearing content forces the refetch at the blank check below; because this happens
            // before the audio lookup, a failing audio fetch still leaves the variant to be
            // downloaded.
            content = "";
            String audioGroup = ((Variant) ArrayUtils.first(multivariant.variants())).audio().orElse(null);
            if (audioGroup != null) {
                for (AlternativeRendition rendition : multivariant.alternativeRenditions()) {
                    if (Intrinsics.areEqual(rendition.groupId(), audioGroup)) {
                        String renditionUri = rendition.uri().orElse(null);
                        if (renditionUri != null) {
                            String audioUrl = ViewUtils.resolveUrl(renditionUri, url);
                            if (audioUrl != null) {
                                byte[] audioBytes = TextStreamsKt.readBytes(new URL(audioUrl));
                                String audioContent = new String(audioBytes, Charsets.UTF_8);
                                audio = new Pair(new MediaPlaylistParser(ParsingMode.LENIENT).readPlaylist(audioContent), audioUrl);
                            }
                        }
                        // Only the first rendition with a matching group id is used; if it has no
                        // URI, audio stays null.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // 不是多码率列表或音频列表获取失败
        }
        // Blank content means a variant was selected (or the first response was blank), so the
        // playlist at url is read again with the same headers.
        if (StringUtils.isBlank(content)) {
            URLConnection variantConnection = new URL(url).openConnection();
            Map variantHeaders = bean.extras;
            if (variantHeaders != null) {
                for (Map.Entry entry : (Set<Map.Entry>) variantHeaders.entrySet()) {
                    variantConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }
            InputStream variantStream = variantConnection.getInputStream();
            byte[] variantBytes;
            try {
                variantBytes = Listings.readBytes(variantStream);
            } catch (Throwable e) {
                CloseableKt.closeFinally(variantStream, e);
                throw e;
            }
            CloseableKt.closeFinally(variantStream, null);
            content = new String(variantBytes, Charsets.UTF_8);
        }
        MediaPlaylistParser parser = new MediaPlaylistParser(ParsingMode.LENIENT);
        // A multivariant source yields ((variant media playlist, resolved variant URL), audio pair
        // or null); a plain media playlist yields ((playlist, original URL), null).
        return new Pair(new Pair(parser.readPlaylist(content), url), audio);
    }

    @Override
    public final void onFinished(String url) {
        // Everything runs under the activeUrls lock, including the dispatchDownloads call at the
        // end.
        synchronized (this.activeUrls) {
            int concurrency = this.concurrency;
            if (concurrency < 5) {
                this.concurrency = concurrency + 1;
            }
            // URLs not in flight are ignored, such as duplicate callbacks or ones cleared by stop
            // or by a decryption failure.
            if (!this.activeUrls.contains(url)) {
                return;
            }
            this.activeUrls.remove(url);
            marked: {
                // With a key URL set, the finished file is either the key itself or a segment that
                // must be decrypted in place.
                if (!StringUtils.isBlank(state.keyUrl)) {
                    // key 下载完成: 改为本地文件名并读入 key
                    if (Intrinsics.areEqual(state.keyUrl, url)) {
                        // Swapping the key URL for its file name makes it stop starting with
                        // "http", so dispatchDownloads no longer enqueues it.
                        state.keyUrl = ViewUtils.urlToFileName(url);
                        state.keyData = FileUtils.readBytes(new File(taskPath + "/" + state.keyUrl));
                        break marked;
                    }
                    try {
                        // keyData can still be null, for example after a reload from disk, so it
                        // is read lazily from the key file here.
                        if (state.keyData == null) {
                            state.keyData = FileUtils.readBytes(new File(taskPath + "/" + state.keyUrl));
                        }
                        String segmentPath = taskPath + "/" + ViewUtils.urlToFileName(url);
                        byte[] bytes = FileUtils.readBytes(new File(segmentPath));
                        byte[] decrypted = ViewUtils.decrypt(bytes, state.keyIv, state.keyData);
                        // The decrypted bytes overwrite the downloaded file, since both paths come
                        // from urlToFileName(url).
                        String outputPath = taskPath + "/" + ViewUtils.urlToFileName(url);
                        FileUtils.writeBytes(new File(outputPath), decrypted);
                    } catch (Exception e) {
                        // On decryption failure every in-flight URL is forgotten and the task
                        // fails; the break skips the segment bookkeeping, but dispatchDownloads
                        // still runs below.
                        this.activeUrls.clear();
                        setStatus(DownloadStatus.Failed);
                        DownloadTask.reportError(bean.downloadUrl, "\u7247\u6bb5" + url + " \u89e3\u5bc6\u5931\u8d25", bean.websiteUrl);
                        break marked;
                    }
                }
                // Video entries are searched first and audio only if no video entry matched; the
                // first pending entry equal to url is swapped for its file name and counted once.
                ArrayList segments = state.videoSegments;
                boolean found = false;
                synchronized (segments) {
                    int size = segments.size();
                    for (int index = 0; index < size; index++) {
                        String segment = (String) segments.get(index);
                        if (KotlinStrings.startsWith(segment, "http", false) && segment.equals(url)) {
                            state.downloadedCount++;
                            segments.set(index, ViewUtils.urlToFileName(url));
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    ArrayList audioSegments = state.audioSegments;
                    synchronized (audioSegments) {
                        int size = audioSegments.size();
                        for (int index = 0; index < size; index++) {
                            String segment = (String) audioSegments.get(index);
                            if (KotlinStrings.startsWith(segment, "http", false) && segment.equals(url)) {
                                state.downloadedCount++;
                                audioSegments.set(index, ViewUtils.urlToFileName(url));
                                break;
                            }
                        }
                    }
                }
            }
            dispatchDownloads();
        }
    }

    @Override
    public final void onRequestFailed(String url) {
        synchronized (activeUrls) {
            int concurrency = this.concurrency;
            // Each failure lowers the cap by one, never below 1; three failures take 10 down to 7.
            if (concurrency > 1) {
                concurrency--;
                this.concurrency = concurrency;
            }
            // The failed URL stays pending in its list, so a later dispatchDownloads enqueues it
            // again; this method does not call dispatch itself.
            activeUrls.remove(url);
        }
        if (!StringUtils.isBlank(state.keyUrl)) {
            // Only a failed key request fails the whole task; failed segments are left to be
            // retried.
            if (Intrinsics.areEqual(state.keyUrl, url)) {
                setStatus(DownloadStatus.Failed);
                DownloadTask.reportError(bean.downloadUrl, "keyURL " + url + " \u8bf7\u6c42\u5931\u8d25", bean.websiteUrl);
            }
        }
    }

    @Override
    public final void onProgress(String url, int bytesRead, long downloaded, long totalBytes, double fraction) {
        double completed = state.downloadedCount;
        // The ratio is computed in double, so 30 completed over a mediaSequence of 120 gives 0.25
        // instead of integer 0.
        bean.downloadProcess = completed / state.mediaSequence;
        updateProgress(bytesRead, downloaded);
    }

    @Override
    public final void pause() {
        // Pausing only resets the speed-sampling counters; requests already in flight are not
        // touched here.
        sampleStart = 0L;
        bytesSinceSample = 0L;
    }

    @Override
    public final void stop() {
        synchronized (activeUrls) {
            // After clearing, onFinished ignores any later completions for these URLs.
            activeUrls.clear();
        }
    }

    @Override
    public final void resume() {
        // Without state nothing has been loaded or parsed yet, so resume falls back to the full
        // start path.
        if (state != null) {
            sampleStart = System.currentTimeMillis();
            bytesSinceSample = 0L;
            dispatchDownloads();
        } else {
            start();
        }
    }

    @Override
    public final void start() {
        if (state == null) {
            String taskPath = this.taskPath;
            String saved = ViewUtils.readText(new File(taskPath.concat("/M3U8State")));
            M3u8State loaded;
            if (saved != null && !StringUtils.isBlank(saved)) {
                // 状态文件: 9行头部, 视频片段, 音频map, 音频片段数, 音频片段
                List lines = StringUtils.split(saved, new String[]{"\n"});
                ArrayList segments = new ArrayList<>();
                // Index 8 holds the video segment count, and the segments follow from index 9,
                // capped at the list size; with a count of 3, segments sit at indices 9 to 11, the
                // audio map at 12, the audio count at 13, and audio segments from 14.
                int segmentEnd = Math.min(Integer.parseInt((String) lines.get(8)) + 9, lines.size());
                for (int index = 9; index < segmentEnd; index++) {
                    segments.add(lines.get(index));
                }
                ArrayList audioSegments = new ArrayList<>();
                int index = segmentEnd + 2;
                int audioCountLine = segmentEnd + 1;
                // A missing audio count entry counts as 0, and the audio range is likewise capped
                // at the list size.
                int audioEnd = Math.min((audioCountLine >= lines.size() ? 0 : Integer.parseInt((String) lines.get(audioCountLine))) + index, lines.size());
                for (; index < audioEnd; index++) {
                    audioSegments.add(lines.get(index));
                }
                // Indices 0 to 4 are parsed as integers and 5 to 7 are taken as the key URL, IV
                // and map URL strings; a missing audio map becomes an empty string.
                loaded = new M3u8State(taskPath, Integer.parseInt((String) lines.get(0)), Integer.parseInt((String) lines.get(1)),
                        Integer.parseInt((String) lines.get(2)), Integer.parseInt((String) lines.get(3)),
                        Integer.parseInt((String) lines.get(4)), (String) lines.get(5), (String) lines.get(6),
                        (String) lines.get(7), Integer.parseInt((String) lines.get(8)), segments,
                        segmentEnd >= lines.size() ? "" : (String) lines.get(segmentEnd),
                        audioCountLine >= lines.size() ? 0 : Integer.parseInt((String) lines.get(audioCountLine)), audioSegments);
            } else {
                loaded = null;
            }
            state = loaded;
            if (loaded == null) {
                // Without a saved state the playlist is parsed on the coroutine scope; the job
                // builds the state and calls dispatchDownloads itself.
                if (!parsing) {
                    parsing = true;
                    PlaylistParseJob job = new PlaylistParseJob(this, null);
                    CoroutineScopeKt.launch(scope, null, job, 3);
                }
            } else {
                // A restored state restarts speed sampling and goes straight to dispatch.
                sampleStart = System.currentTimeMillis();
                bytesSinceSample = 0L;
                dispatchDownloads();
            }
        } else {
            sampleStart = System.currentTimeMillis();
            bytesSinceSample = 0L;
            dispatchDownloads();
        }
    }

    public final void enqueueSegment(String url) {
        // The file is saved in the task folder under urlToFileName(url), the same name onFinished
        // uses to read it and to mark its list entry.
        String fileName = ViewUtils.urlToFileName(url);
        String filePath = taskPath + "/" + fileName;
        q7.o_2 request = new q7.o_2(url, filePath);
        Map headers = bean.extras;
        if (headers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                String key = (String) entry.getKey();
                request.r(key, (String) entry.getValue());
            }
        }
        // A fixed mobile Safari User-Agent is applied after the extras headers.
        request.r("User-Agent",
                "Mozilla/5.0 (iPhone; CPU iPhone OS 17_5 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1");
        RequestCallback callback = new RequestCallback(this, 0, url);
        Listings.enqueue(fetcher, request, callback);
        // The request id is mapped to this task in taskMap, and the URL joins activeUrls;
        // dispatchDownloads calls this while holding the activeUrls lock.
        Integer id = request.m;
        taskMap.put(id, this);
        this.activeUrls.add(url);
    }

    public final void dispatchDownloads() {
        DownloadItem2 bean = this.bean;
        // Progress is published before the status check, so a paused task still reports it.
        double completed = state.downloadedCount;
        bean.downloadProcess = completed / state.mediaSequence;
        progressCallback.invoke(this.bean);
        // Dispatch stops here for Paused and for any status declared after it in DownloadStatus.
        if (this.bean.status.compareTo(DownloadStatus.Paused) >= 0) {
            return;
        }
        // phase 为 1 或 2 时片段已全部下载
        int phase = state.stage;
        // Stages 1 and 2 mean every segment is already local, so the task goes straight to
        // transcoding.
        if (phase != 1 && phase != 2) {
            if (this.concurrency < 1) {
                this.concurrency = 1;
            }
            int concurrency = this.concurrency;
            synchronized (this.activeUrls) {
                int active = this.activeUrls.size();
                String keyUrl = state.keyUrl;
                // A key URL that still starts with "http" and is not in flight is enqueued alone,
                // and no segments are scheduled in that call; once the key is in flight, segments
                // are scheduled normally.
                if (!StringUtils.isBlank(keyUrl) && KotlinStrings.startsWith(keyUrl, "http", false) && !this.activeUrls.contains(keyUrl)) {
                    enqueueSegment(keyUrl);
                } else {
                    ArrayList segments = state.videoSegments;
                    synchronized (segments) {
                        int size = segments.size();
                        // active starts at the in-flight count, so with a cap of 10 and 4 in
                        // flight, at most 6 more segments are enqueued.
                        for (int index = 0; index < size; index++) {
                            String segment = (String) segments.get(index);
                            if (KotlinStrings.startsWith(segment, "http", false) && !this.activeUrls.contains(segment)) {
                                enqueueSegment(segment);
                                if (++active >= concurrency) {
                                    break;
                                }
                            }
                        }
                    }
                    // Audio segments are scheduled only when nothing is in flight after the video
                    // pass, so audio waits until every video download has finished.
                    if (active == 0) {
                        if (state.audioCount > 0) {
                            ArrayList audioSegments = state.audioSegments;
                            synchronized (audioSegments) {
                                int size = audioSegments.size();
                                for (int index = 0; index < size; index++) {
                                    String segment = (String) audioSegments.get(index);
                                    if (KotlinStrings.startsWith(segment, "http", false) && !this.activeUrls.contains(segment)) {
                                        enqueueSegment(segment);
                                        if (++active >= concurrency) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Nothing in flight after both passes means no entry is pending: stage 1 is
                    // recorded, the status becomes Transcoding, and post-processing variant 1 runs
                    // on executor.
                    if (active == 0) {
                        state.stage = 1;
                        DownloadItem2 item = this.bean;
                        item.status = DownloadStatus.Transcoding;
                        item.localPath = "";
                        statusCallback.invoke(item);
                        executor.execute(new PostProcessTask(this, 1));
                    }
                }
            }
        } else {
            DownloadItem2 item = this.bean;
            item.status = DownloadStatus.Transcoding;
            item.localPath = "";
            statusCallback.invoke(item);
            executor.execute(new PostProcessTask(this, 1));
        }
        // Every dispatch that gets past the status check also queues PostProcessTask variant 0 on
        // secondExecutor.
        this.secondExecutor.execute(new PostProcessTask(this, 0));
    }
}
