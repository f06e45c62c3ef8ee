// Stand-in for com.arthenica.ffmpegkit.FFmpegKitConfig (FFmpegKit is not served, see README): keeps the log
// callbacks the app sets, turns a content Uri into the "saf:" parameter FFmpegKit uses, and runs a session.
// There is no FFmpeg here: a session does the one kind of work the app asks for, a stream copy
// ("[-f mpegts] -i <merged input> [-i <audio>] -c copy <output>"): the first input's bytes are copied
// unchanged to the output path or "saf:" descriptor (the container stays MPEG-TS; a second audio input is
// not muxed in). Any other command ends FAILED with return code 1 and says so in its log.
package com.arthenica.ffmpegkit;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.callback.DurationParser;
import app.callback.ExitCode;
import transcode.TranscodeLog;
import transcode.TranscodeSession;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FFmpegKitConfig {
    /** Global log callback (the app sets a DurationParser that reads the input duration). */
    public static Object logCallback;
    /** Per-session log callback. */
    public static Object sessionLogCallback;
    /** LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED. */
    public static Object logRedirectionStrategy = "PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED";
    /** Descriptors handed out as "saf:" parameters, by their number, until a session writes and closes them. */
    private static final Map<Integer, ParcelFileDescriptor> safDescriptors = new ConcurrentHashMap<>();

    private FFmpegKitConfig() {}

    /** getSafParameterForWrite: opens the Uri for writing and names its descriptor as FFmpegKit does. */
    public static String c(Context context, Uri uri) throws Exception {
        ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "rw");
        if (fd == null) {
            throw new IllegalArgumentException("Cannot open " + uri);
        }
        safDescriptors.put(fd.getFd(), fd);
        return "saf:" + fd.getFd() + ".mp4";
    }

    /** Runs a session synchronously. */
    public static void ffmpegExecute(TranscodeSession session) {
        session.state = 2;
        List<String> args = Arrays.asList(session.arguments);
        int input = args.indexOf("-i");
        int copy = args.indexOf("-c");
        String message;
        if (input >= 0 && input + 1 < args.size() && copy > input && copy + 2 < args.size() && "copy".equals(args.get(copy + 1))) {
            String output = args.get(args.size() - 1);
            try {
                copy(args.get(input + 1), output);
                log(session, "Stream copy '" + args.get(input + 1) + "' -> '" + output + "'");
                session.exitCode = new ExitCode(0);
                session.state = 4;
                return;
            } catch (Exception e) {
                message = "Stream copy failed: " + e;
            }
        } else {
            message = "FFmpeg is not available in this build; only a stream copy (-c copy) is run, not: " + String.join(" ", session.arguments);
        }
        log(session, message);
        session.failureMessage = message;
        session.exitCode = new ExitCode(1);
        session.state = 3;
    }

    private static void log(TranscodeSession session, String message) {
        TranscodeLog log = new TranscodeLog(session.sessionId, 16, message);
        Object callback = sessionLogCallback != null ? sessionLogCallback : logCallback;
        if (callback instanceof DurationParser) {
            ((DurationParser) callback).parseProgress(log);
        }
    }

    private static void copy(String from, String to) throws Exception {
        ParcelFileDescriptor fd = null;
        if (to.startsWith("saf:")) {
            fd = safDescriptors.remove(Integer.valueOf(to.substring(4, to.indexOf('.') > 0 ? to.indexOf('.') : to.length())));
            if (fd == null) {
                throw new IllegalArgumentException("Unknown descriptor " + to);
            }
        }
        try (InputStream in = new FileInputStream(from);
             OutputStream out = fd != null ? new FileOutputStream(fd.getFileDescriptor()) : new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            if (fd != null) {
                fd.close();
            }
        }
    }
}
