/*
 * Base for download tasks that finish by running an FFmpeg command through FFmpegKit. runCommand
 * installs DurationParser as both the global log callback and the session log callback, so log
 * lines fill in the shared duration field. It then splits the command string into arguments, runs
 * the session and maps the exit code to completion, a silent return, or a FailedTranscode status
 * with an error report. Because the callbacks are static FFmpegKitConfig fields, each runCommand
 * call replaces the parser installed by any earlier task.
 */
package app.callback;

import app.callbacks.DownloadEventHandler;
import app.download.DownloadItem2;
import app.download.DownloadStatus;

import android.net.Uri;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import kotlin.jvm.internal.Intrinsics;

import transcode.TranscodeSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public abstract class FfmpegDownloadTask extends DownloadTask {

    /**
     * Total media length in seconds; stays 0.0 until DurationParser reads it from a log line.
     */
    public double duration;

    public final ExecutorService secondExecutor;
    /**
     * Used with matches(), so the whole message must be a timestamp such as 00:01:30.25: two or
     * more hour digits, two minute and two second digits, a dot and a fraction; group 1 drops the
     * fraction.
     */
    public final Pattern timePattern = Pattern.compile("(^\\d{2,}:\\d\\d:\\d\\d)\\.\\d+");

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public FfmpegDownloadTask(DownloadItem2 downloadBean, Uri uri, com.tonyodev.fetch2.Fetch fetch, HashMap taskMap, DownloadEventHandler progressCallback, DownloadEventHandler statusChangeCallback) {
        super(downloadBean, uri, fetch, taskMap, progressCallback, statusChangeCallback);
        Intrinsics.checkNotNullParameter(downloadBean, "downloadBean");
        Intrinsics.checkNotNullParameter(fetch, "fetch");
        Intrinsics.checkNotNullParameter(taskMap, "taskMap");
        Intrinsics.checkNotNullParameter(progressCallback, "progressCallback");
        Intrinsics.checkNotNullParameter(statusChangeCallback, "statusChangeCallback");
        this.secondExecutor = Executors.newSingleThreadExecutor();
    }

    public final void runCommand(String command) {
        Intrinsics.checkNotNullParameter(command, "command");
        FFmpegKitConfig.logCallback = new DurationParser(this);
        FFmpegKitConfig.sessionLogCallback = new DurationParser(this);
        // Split the command into arguments, honouring single and double quotes
        ArrayList arguments = new ArrayList();
        // Quote marks are dropped, one kind of quote inside the other is kept literally, and a
        // quote right after a backslash is kept together with that backslash. Example: -i "a
        // b.mp4" -c copy gives [-i, a b.mp4, -c, copy].
        StringBuilder sb = new StringBuilder();
        boolean inSingleQuote = false;
        boolean inDoubleQuote = false;
        Character previous = null;
        for (int i = 0; i < command.length(); i++) {
            if (i > 0) {
                previous = Character.valueOf(command.charAt(i - 1));
            }
            char current = command.charAt(i);
            if (current == ' ') {
                if (inSingleQuote || inDoubleQuote) {
                    sb.append(current);
                } else if (sb.length() > 0) {
                    arguments.add(sb.toString());
                    sb = new StringBuilder();
                }
            } else if (current != '\'' || (previous != null && previous.charValue() == '\\')) {
                if (current != '\"' || (previous != null && previous.charValue() == '\\')) {
                    sb.append(current);
                } else if (inDoubleQuote) {
                    inDoubleQuote = false;
                } else {
                    if (inSingleQuote) {
                        sb.append(current);
                    } else {
                        inDoubleQuote = true;
                    }
                }
            } else if (inSingleQuote) {
                inSingleQuote = false;
            } else {
                if (inDoubleQuote) {
                    sb.append(current);
                } else {
                    inSingleQuote = true;
                }
            }
        }
        // Flushes the last token; an unclosed quote leaves everything after it, spaces included,
        // in this final argument.
        if (sb.length() > 0) {
            arguments.add(sb.toString());
        }
        String[] argumentArray = (String[]) arguments.toArray(new String[0]);
        TranscodeSession session = new TranscodeSession(argumentArray, FFmpegKitConfig.logRedirectionStrategy);
        FFmpegKitConfig.ffmpegExecute(session);
        ExitCode exitCode = session.exitCode;
        int exitValue = exitCode.value;
        // Exit code 0 marks the task complete, 255 returns without changing status, and any other
        // value sets FailedTranscode and reports the URL, the session state name, the exit code
        // and the failure message.
        if (exitValue == 0) {
            markComplete();
            return;
        }
        if (exitValue == 255) {
            return;
        }
        setStatus(DownloadStatus.FailedTranscode);
        String downloadUrl = this.bean.downloadUrl;
        Intrinsics.checkNotNullExpressionValue(downloadUrl, "downloadUrl");
        int state = session.state;
        String stateName;
        switch (state) {
            case 1:
                stateName = "CREATED";
                break;
            case 2:
                stateName = "RUNNING";
                break;
            case 3:
                stateName = "FAILED";
                break;
            case 4:
                stateName = "COMPLETED";
                break;
            default:
                throw new NullPointerException();
        }
        String failureMessage = session.failureMessage;
        DownloadTask.reportError(downloadUrl, "转码失败 state " + stateName + " and rc " + exitCode + "." + failureMessage, this.bean.websiteUrl);
    }
}
