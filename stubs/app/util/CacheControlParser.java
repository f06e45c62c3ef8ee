// Stand-in for the shrunk name of androidx.media3.common.util.Log as used by the pasted CameraX/media3 code
// (debug = Log.d, warn = Log.w): hands on to it.
package app.util;

import androidx.media3.common.util.Log;

public final class CacheControlParser {
    private CacheControlParser() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
