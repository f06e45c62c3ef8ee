/*
 * Log callback that records a transcode's total length in seconds on its FfmpegDownloadTask,
 * taking it from the first log message that matches the task's time pattern.
 */
package app.callback;

import kotlin.text.StringsKt;

import transcode.TranscodeLog;

import java.util.List;
import java.util.regex.Matcher;

public final class DurationParser {

    public final FfmpegDownloadTask task;

    public DurationParser(FfmpegDownloadTask ffmpegDownloadTask) {
        this.task = ffmpegDownloadTask;
    }

    public void parseProgress(TranscodeLog log) {
        FfmpegDownloadTask ffmpegDownloadTask = this.task;
        // Parsing happens only while duration is still 0.0, so the first matching message fixes
        // the value.
        if (ffmpegDownloadTask.duration == 0.0d) {
            String message = log.message;
            Matcher matcher = ffmpegDownloadTask.timePattern.matcher(message);
            if (matcher.matches()) {
                String time = matcher.group(1);
                if (time != null) {
                    List parts = StringsKt.split(time, new String[]{":"}, false, 0);
                    // Parts are hours, minutes and seconds: "01:02:03.50" gives group "01:02:03"
                    // and 3 + 2*60 + 1*3600 = 3723.0.
                    ffmpegDownloadTask.duration = Double.parseDouble((String) parts.get(2)) + (Double.parseDouble((String) parts.get(1)) * 60 + Double.parseDouble((String) parts.get(0)) * 3600);
                }
            }
        }
    }
}
