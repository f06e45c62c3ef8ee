// Stand-in for com.arthenica.ffmpegkit.FFmpegKitConfig (FFmpegKit is not served, see README): keeps the log
// callbacks the app sets, turns a content Uri into the "saf:" parameter FFmpegKit uses, and runs a session.
// There is no FFmpeg here: a session ends FAILED with return code 1 and says so in its log and failure message,
// so the download shows "transcode failed" instead of a broken file.
package com.arthenica.ffmpegkit;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.callback.DurationParser;
import app.callback.ExitCode;
import transcode.TranscodeLog;
import transcode.TranscodeSession;

public final class FFmpegKitConfig {
    /** Global log callback (the app sets a DurationParser that reads the input duration). */
    public static Object logCallback;
    /** Per-session log callback. */
    public static Object sessionLogCallback;
    /** LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED. */
    public static Object logRedirectionStrategy = "PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED";

    private FFmpegKitConfig() {}

    /** getSafParameterForWrite: opens the Uri for writing and names its descriptor as FFmpegKit does. */
    public static String c(Context context, Uri uri) throws Exception {
        ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "rw");
        if (fd == null) {
            throw new IllegalArgumentException("Cannot open " + uri);
        }
        return "saf:" + fd.getFd() + ".mp4";
    }

    /** Runs a session synchronously. */
    public static void ffmpegExecute(TranscodeSession session) {
        session.state = 2;
        String message = "FFmpeg is not available in this build; command not run: " + String.join(" ", session.arguments);
        TranscodeLog log = new TranscodeLog(session.sessionId, 16, message);
        Object callback = sessionLogCallback != null ? sessionLogCallback : logCallback;
        if (callback instanceof DurationParser) {
            ((DurationParser) callback).parseProgress(log);
        }
        session.failureMessage = message;
        session.exitCode = new ExitCode(1);
        session.state = 3;
    }
}
