/*
 * Runs post-download work for an M3u8DownloadTask on the task's executor, chosen by kind. Kind 1
 * merges the downloaded segments into one video file and an optional audio file when the stage is
 * 1, then moves the stage to 2. It then builds an FFmpeg stream-copy command that writes the final
 * output and hands it to the task's runCommand. Every other kind only saves the task's M3u8State
 * when one exists. Failures set a failed status on the task and report the download and website
 * URLs.
 */
package app.callback;

import android.content.Context;
import android.net.Uri;

import context.AppContext;
import app.storage.DatabaseProvider;
import app.download.DownloadItem2;
import app.download.DownloadStatus;
import app.web.ViewUtils;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PostProcessTask implements Runnable {
    /**
     * 1 runs the merge and FFmpeg steps; any other value only saves state.
     */
    public final int kind;
    public final M3u8DownloadTask task;

    public PostProcessTask(M3u8DownloadTask m3u8DownloadTask, int i) {
        this.kind = i;
        this.task = m3u8DownloadTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String it;
        DownloadItem2 downloadItem = this.task.bean;
        switch (this.kind) {
            case 0:
                M3u8DownloadTask downloadTask = this.task;
                M3u8State m3u8State = downloadTask.state;
                if (m3u8State != null) {
                    m3u8State.saveState();
                    return;
                }
                return;
            case 1:
                M3u8DownloadTask downloadTask2 = this.task;
                String str = downloadTask2.taskPath;
                M3u8State m3u8State2 = downloadTask2.state;
                // Stage 1: each merged output is deleted and recreated, so merging starts from an
                // empty file.
                if (m3u8State2.stage == 1) {
                    try {
                        M3u8State m3u8State3 = this.task.state;
                        // fileType 1 gives combined.mp4, any other value combined.ts; the same
                        // name is used as the FFmpeg input below.
                        File re = new File(str + "/" + ((m3u8State3.fileType == 1) ? "combined.mp4" : "combined.ts"));
                        re.delete();
                        re.createNewFile();
                        M3u8State m3u8State4 = this.task.state;
                        List<String> list = m3u8State4.videoSegments;
                        ArrayList arrayList = new ArrayList();
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            // Segments are merged in list order, each looked up by name in the
                            // task folder.
                            arrayList.add(new File(str + "/" + ((String) iterator.next())));
                        }
                        Object[] array = arrayList.toArray(new File[0]);
                        ViewUtils.mergeFiles(re, (File[]) array);
                        M3u8State m3u8State5 = this.task.state;
                        // Audio segments, if any, go to a separate audio.mp4 that later becomes
                        // the second FFmpeg input.
                        if (m3u8State5.audioCount > 0) {
                            File re2 = new File(str + "/audio.mp4");
                            re2.delete();
                            re2.createNewFile();
                            M3u8State m3u8State6 = this.task.state;
                            List<String> list2 = m3u8State6.audioSegments;
                            ArrayList arrayList2 = new ArrayList();
                            Iterator it2 = list2.iterator();
                            while (it2.hasNext()) {
                                arrayList2.add(new File(str + "/" + ((String) it2.next())));
                            }
                            Object[] array2 = arrayList2.toArray(new File[0]);
                            ViewUtils.mergeFiles(re2, (File[]) array2);
                        }
                        M3u8State m3u8State7 = this.task.state;
                        // Setting stage 2 before queuing a kind 2 run lets that run save the new
                        // stage; this same run then goes on into the stage 2 block below.
                        m3u8State7.stage = 2;
                        this.task.executor.execute(new PostProcessTask(this.task, 2));
                    } catch (Exception unused) {
                        this.task.setStatus(DownloadStatus.FailedNoSpace);
                        String str2 = downloadItem.downloadUrl;
                        DownloadTask.reportError(str2, "转码空间不足", downloadItem.websiteUrl);
                    }
                }
                M3u8State m3u8State8 = this.task.state;
                // Also reached directly when the stage was already 2.
                if (m3u8State8.stage == 2) {
                    String str3 = "";
                    Uri uri = this.task.uri;
                    // File and other non-content URIs: any existing output is deleted first and
                    // the URI's path is the output; an IOException leaves run unchecked through
                    // rethrow.
                    if (!"content".equals(uri.getScheme())) {
                        try {
                            Files.deleteIfExists(DatabaseProvider.toFile(uri).toPath());
                        } catch (IOException e) {
                            throw rethrow(e);
                        }
                        M3u8State m3u8State9 = this.task.state;
                        if (m3u8State9.audioCount > 0) {
                            // Example with fileType 0 and audio: -f mpegts -i '<dir>/combined.ts'
                            // -i '<dir>/audio.mp4' -c copy '<out>'. Here -c copy copies streams
                            // without re-encoding, and -f mpegts sets the format of the first
                            // input.
                            StringBuilder sb = new StringBuilder();
                            M3u8State m3u8State10 = this.task.state;
                            if (m3u8State10.fileType != 1) {
                                str3 = "-f mpegts";
                            }
                            sb.append(str3);
                            sb.append(" -i '");
                            sb.append(str);
                            sb.append("/");
                            M3u8State m3u8State11 = this.task.state;
                            sb.append(m3u8State11.fileType == 1 ? "combined.mp4" : "combined.ts");
                            sb.append("' -i '");
                            sb.append(str);
                            sb.append("/audio.mp4' -c copy ");
                            sb.append(quoteArgument(uri.getPath()));
                            this.task.runCommand(sb.toString());
                            return;
                        }
                        // Without audio, only the merged video is copied to the output.
                        StringBuilder sb2 = new StringBuilder();
                        M3u8State m3u8State12 = this.task.state;
                        if (m3u8State12.fileType != 1) {
                            str3 = "-f mpegts";
                        }
                        sb2.append(str3);
                        sb2.append(" -i '");
                        sb2.append(str);
                        sb2.append("/");
                        M3u8State m3u8State13 = this.task.state;
                        sb2.append(m3u8State13.fileType == 1 ? "combined.mp4" : "combined.ts");
                        sb2.append("' -c copy ");
                        sb2.append(quoteArgument(uri.getPath()));
                        this.task.runCommand(sb2.toString());
                        return;
                    }
                    // Content URIs: the string FFmpegKitConfig.c returns for the URI is quoted and
                    // used as the output argument.
                    try {
                        Context appcontext = AppContext.getApp();
                        it = FFmpegKitConfig.c(appcontext, uri);
                        M3u8State m3u8State14 = this.task.state;
                        if (m3u8State14.audioCount > 0) {
                            StringBuilder sb3 = new StringBuilder();
                            M3u8State m3u8State15 = this.task.state;
                            if (m3u8State15.fileType != 1) {
                                str3 = "-f mpegts";
                            }
                            sb3.append(str3);
                            sb3.append(" -i '");
                            sb3.append(str);
                            sb3.append("/");
                            M3u8State m3u8State16 = this.task.state;
                            sb3.append(m3u8State16.fileType == 1 ? "combined.mp4" : "combined.ts");
                            sb3.append("' -i '");
                            sb3.append(str);
                            sb3.append("/audio.mp4' -c copy ");
                            sb3.append(quoteArgument(it));
                            this.task.runCommand(sb3.toString());
                            return;
                        }
                        StringBuilder sb4 = new StringBuilder();
                        M3u8State m3u8State17 = this.task.state;
                        if (m3u8State17.fileType != 1) {
                            str3 = "-f mpegts";
                        }
                        sb4.append(str3);
                        sb4.append(" -i '");
                        sb4.append(str);
                        sb4.append("/");
                        M3u8State m3u8State18 = this.task.state;
                        sb4.append(m3u8State18.fileType == 1 ? "combined.mp4" : "combined.ts");
                        sb4.append("' -c copy ");
                        sb4.append(quoteArgument(it));
                        this.task.runCommand(sb4.toString());
                        return;
                    } catch (Exception unused2) {
                        this.task.setStatus(DownloadStatus.FailedTranscode);
                        String str4 = downloadItem.downloadUrl;
                        DownloadTask.reportError(str4, "转码挂载目录保存失败", downloadItem.websiteUrl);
                        return;
                    }
                }
                return;
            default:
                M3u8DownloadTask downloadTask3 = this.task;
                M3u8State m3u8State19 = downloadTask3.state;
                if (m3u8State19 != null) {
                    m3u8State19.saveState();
                    return;
                }
                return;
        }
    }

    // Quotes a value so the FFmpeg command parser reads it as one argument
    private static String quoteArgument(String value) {
        // Runs of ordinary text go in single quotes, and each single quote, together with the
        // backslashes right before it, goes in double quotes. Example: it's becomes 'it'"'"'s. An
        // empty value gives an empty string, without quotes.
        StringBuilder quoted = new StringBuilder();
        int start = 0;
        int end = value.length();
        // Trailing backslashes are kept outside all quotes and appended raw at the end, e.g. a\
        // gives 'a'\.
        while (end > 0 && value.charAt(end - 1) == '\\') {
            end--;
        }
        for (int i = 0; i < end; i++) {
            if (value.charAt(i) == '\'') {
                int runEnd = i;
                // Backslashes right before the quote move into the double-quoted piece with it.
                while (runEnd > start && value.charAt(runEnd - 1) == '\\') {
                    runEnd--;
                }
                if (runEnd > start) {
                    quoted.append('\'').append(value, start, runEnd).append('\'');
                }
                quoted.append('"').append(value, runEnd, i + 1).append('"');
                start = i + 1;
            }
        }
        if (end > start) {
            quoted.append('\'').append(value, start, end).append('\'');
        }
        return quoted.append(value, end, value.length()).toString();
    }

    // Rethrows a checked exception unchanged from run()
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass without a throws clause. The method
        // never returns, and its RuntimeException return type lets callers write throw rethrow(e)
        // so the compiler sees the branch end.
        throw (T) thrown;
    }
}
