/*
 * Coroutine body that builds a task's M3u8State from its playlist. The playlist text comes from
 * bean.remark when that holds text, otherwise from M3u8DownloadTask.fetchPlaylist, which retries
 * once with a URL taken from the query string. The resolved video and audio segment URLs, their
 * init maps and the first key become the state, which is saved and handed to dispatchDownloads.
 * Any failure marks the task failed, and the task's parsing flag is cleared in every case.
 */
package app.callback;

import android.net.Uri;

import app.web.ViewUtils;

import text.StringUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import io.zensatix.m3u8.model.MediaPlaylist;
import io.zensatix.m3u8.model.MediaSegment;
import io.zensatix.m3u8.parser.MediaPlaylistParser;
import io.zensatix.m3u8.parser.ParsingMode;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistParseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    final public M3u8DownloadTask task;

    public PlaylistParseJob(M3u8DownloadTask task, Continuation completion) {
        super(2, completion);
        this.task = task;
    }

    @Override
    final public Continuation create(Object value, Continuation completion) {
        return new PlaylistParseJob(this.task, completion);
    }

    @Override
    final public Object invoke(Object p1, Object p2) {
        // Each invocation builds a fresh job with the given continuation and runs its body
        // directly, returning Unit.
        PlaylistParseJob job = (PlaylistParseJob) this.create((CoroutineScope) p1, (Continuation) p2);
        job.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    final public Object invokeSuspend(Object result) {
        M3u8DownloadTask m3u8Task = task;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);

        try {
            Pair playlists; // 元素0: 视频 (播放列表, 地址)  元素1: 音频 (可能为空)
            String remark = m3u8Task.bean.remark;
            if (remark != null && !StringUtils.isBlank(remark)) { // 处理本地m3u8内容
                MediaPlaylistParser p = new MediaPlaylistParser(ParsingMode.LENIENT);
                MediaPlaylist videoPlaylist = p.readPlaylist(m3u8Task.bean.remark);
                // Inline playlist text has no source URL, so the base URL is left empty and there
                // is no audio playlist.
                playlists = new Pair(new Pair(videoPlaylist, ""), null);
            } else {
                try {
                    playlists = M3u8DownloadTask.fetchPlaylist(m3u8Task, m3u8Task.bean.downloadUrl);
                } catch (Exception e) { // 改用查询参数中第一个 http 地址
                    Uri uri = Uri.parse(m3u8Task.bean.downloadUrl);
                    // The fallback takes the first query parameter whose value starts with "http";
                    // if there is none, nextUrl is null and the second fetch throws into the outer
                    // catch.
                    String nextUrl = uri.getQueryParameterNames().stream()
                            .filter(name -> {
                                String param = uri.getQueryParameter(name);
                                return param != null && param.startsWith("http");
                            })
                            .findFirst()
                            .map(uri::getQueryParameter)
                            .orElse(null);
                    playlists = M3u8DownloadTask.fetchPlaylist(m3u8Task, nextUrl);
                }
            }
            Pair videoPlaylistWithUrl = (Pair) playlists.getFirst();
            Pair audioPlaylistWithUrl = (Pair) playlists.getSecond();
            String videoBaseUrl = (String) videoPlaylistWithUrl.getSecond();
            String videoKeyUrl = "";
            String iv = "";
            ArrayList<String> segmentUrls = new ArrayList<>();
            List<MediaSegment> videoSegments = ((MediaPlaylist) videoPlaylistWithUrl.getFirst()).mediaSegments();
            int videoTotal = videoSegments.size();
            String videoMapUrl = "";
            boolean m = false;
            for (int j = 0; j < videoTotal; j++) {
                MediaSegment segment = videoSegments.get(j);
                if (j == 0) { // 第一个segment 包含了key和map
                    // When present, the init map URL is placed before the first segment, and m
                    // records that the video list begins with it.
                    if (segment.segmentMap().isPresent()) { // init map
                        videoMapUrl = ViewUtils.resolveUrl(segment.segmentMap().get().uri(), videoBaseUrl);
                        segmentUrls.add(videoMapUrl);
                        m = true;
                    }

                    // Only the first segment's first key is used for the whole stream, with an
                    // empty IV when the key gives none.
                    if (!segment.segmentKeys().isEmpty()) { // 加密key
                        String path = segment.segmentKeys().get(0).uri().orElse(null);
                        if (path != null) {
                            videoKeyUrl = ViewUtils.resolveUrl(path, videoBaseUrl);
                            iv = segment.segmentKeys().get(0).iv().orElse("");
                        }
                    }
                }
                segmentUrls.add(ViewUtils.resolveUrl(segment.uri(), videoBaseUrl));
            }
            String audioMapUrl = "";
            ArrayList<String> audioSegmentUrls = new ArrayList<>();
            if (audioPlaylistWithUrl != null) {
                String audioBaseUrl = (String) audioPlaylistWithUrl.getSecond();
                List<MediaSegment> audioSegments = ((MediaPlaylist) audioPlaylistWithUrl.getFirst()).mediaSegments();
                int audioTotal = audioSegments.size();
                for (int j = 0; j < audioTotal; j++) {
                    MediaSegment segment = audioSegments.get(j);
                    if (j == 0) { // 第一个segment 包含了map
                        // The audio init map is placed before the first audio segment, in the same
                        // way as for video.
                        if (segment.segmentMap().isPresent()) { // init map
                            audioMapUrl = ViewUtils.resolveUrl(segment.segmentMap().get().uri(), audioBaseUrl);
                            audioSegmentUrls.add(audioMapUrl);
                        }
                    }
                    audioSegmentUrls.add(ViewUtils.resolveUrl(segment.uri(), audioBaseUrl));
                }
            }
            // The second argument is the combined entry count; for example, 100 video segments
            // plus a map and 50 audio segments give 151.
            M3u8State state = new M3u8State(m3u8Task.taskPath, 0, segmentUrls.size() + audioSegmentUrls.size(), 0, 0, m ? 1 : 0, videoKeyUrl, iv, videoMapUrl, segmentUrls.size(), segmentUrls, audioMapUrl, audioSegmentUrls.size(), audioSegmentUrls);
            m3u8Task.state = state;
            // The state is saved before dispatch begins.
            state.saveState();
            m3u8Task.sampleStart = System.currentTimeMillis();
            m3u8Task.bytesSinceSample = 0;
            m3u8Task.dispatchDownloads();
        } catch (Exception e) {
            // Any failure, including a failed fallback fetch, marks the task failed and reports an
            // error message with the task's URLs.
            DownloadTask.markFailed(m3u8Task);
            DownloadTask.reportError(m3u8Task.bean.downloadUrl, "\u4e0b\u8f7d\u89e3\u6790m3u8\u6587\u4ef6\u5931\u8d25", m3u8Task.bean.websiteUrl);
        } finally {
            // Cleared in every case so that a later start can launch a new parse.
            m3u8Task.parsing = false;
        }

        return Unit.INSTANCE;
    }
}
