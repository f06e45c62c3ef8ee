// Stand-in for the shrunk name of media3's androidx.media3.common.util.Log: hands on to it (only the members called so far).
package androidx.media3.common.util;

public final class a_2 {
    private a_2() {
    }

    /** Log.w(tag, message) */
    public static void n(String tag, String message) {
        Log.w(tag, message);
    }

    /** Log.e(tag, message, throwable) */
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** Log.w(tag, message, throwable) */
    public static void o(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /** Log.w(tag, message), as MediaControllerImplBase logs a repeated connection result. */
    public static void d(String tag, String message) {
        Log.w(tag, message);
    }

    /** Log.e(tag, message, throwable), argument order as shrunk. */
    public static void b(Throwable throwable, String tag, String message) {
        Log.e(tag, message, throwable);
    }

    /** Log.d(tag, message) */
    public static void c(String tag, String message) {
        Log.d(tag, message);
    }
}
