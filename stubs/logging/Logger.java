// Stand-in for the humanized name of the library loggers (CameraX Logger.d(tag, msg); WorkManager Logger.get().debug(tag, msg)): hands on to android.util.Log.
package logging;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** CameraX Logger.isLogLevelEnabled(level, tag): android.util.Log.isLoggable. */
    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag.length() > 23 ? tag.substring(0, 23) : tag, level);
    }
}
