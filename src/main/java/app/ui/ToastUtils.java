package app.ui;

import android.content.Context;
import android.util.Log;

import app.action.CalendarItemStyle;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ui.ToastTarget;

/**
 * Toasts of the app (MyApp sets context, toastTarget and style at start), and a few small file,
 * number and log helpers that the same callers share.
 */
public final class ToastUtils {

    public static Context context;
    public static ToastTarget toastTarget;
    public static CalendarItemStyle style;

    private static final ToastUtils LOGGER = new ToastUtils();

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        ToastTarget target = toastTarget;
        if (target == null) {
            Log.w("ToastUtils", "toast before init: " + text);
            return;
        }
        target.show(text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    /** A number read from a database row or JSON map (Number or numeric text; else 0). */
    public static int toInteger(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return 0;
    }

    /** Creates the file, and its folders when missing. */
    public static void createFile(File file) throws IOException {
        if (file.exists()) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.createNewFile() && !file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath() + " file_not_found");
        }
    }

    /** The file at the path, created when missing. */
    public static File fileFor(String path) throws IOException {
        File file = new File(path);
        createFile(file);
        return file;
    }

    /** True for content:// and file:// paths. */
    public static boolean isUri(String path) {
        return path != null && (path.startsWith("content://") || path.startsWith("file://"));
    }

    /** True for a download served by the local file server, which needs no network. */
    public static boolean isPackageAllowed(String url) {
        return url != null && url.startsWith("fetchlocal://");
    }

    public static boolean isIntervalElapsed(long startNanos, long nowNanos, long intervalMillis) {
        return TimeUnit.NANOSECONDS.toMillis(nowNanos - startNanos) >= intervalMillis;
    }

    /** A log tag with the WorkManager prefix, cut to the 23 characters Android allows. */
    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }

    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, ByteBuffer buffer)
            throws IOException {
        return ImageHeaderParserUtils.getType(parsers, buffer);
    }

    public static ImageHeaderParser.ImageType getImageTypeFromStream(List<ImageHeaderParser> parsers, InputStream stream,
            ArrayPool arrayPool) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, stream, arrayPool);
    }

    /** The logger of the state trackers. */
    public static ToastUtils get() {
        return LOGGER;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
