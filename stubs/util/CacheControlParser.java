// Stand-in for shrunk library outlines gathered under one humanized name (media3/CameraX Log.w with a cause,
// Assertions.checkNotNull for a Uri): hands on to android.util.Log. Callers elsewhere may need more members.
package util;

import android.net.Uri;
import android.util.Log;

public final class CacheControlParser {
    private CacheControlParser() {
    }

    /** Assertions.checkNotNull(uri) */
    public static Uri requireUri(Uri uri) {
        if (uri == null) {
            throw new NullPointerException();
        }
        return uri;
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /** Logger.d(tag, message) */
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** kotlin.LazyKt.lazy(initializer) */
    public static kotlin.Lazy lazy(kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }

    /** Logger.e(tag, message, error) */
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
