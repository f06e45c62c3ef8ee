// Stand-in for the shrunk name of media3's androidx.media3.common.util.Log: hands on to it (only the members called so far).
package androidx.media3.common.util;

public final class a_2 {
    private a_2() {
    }

    /** Log.w(tag, message) */
    public static void n(String tag, String message) {
        Log.w(tag, message);
    }
}
