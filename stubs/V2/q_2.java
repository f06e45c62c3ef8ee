// Stand-in for the shrunk name of WorkManager's androidx.work.Logger: d = get(), a = debug(tag, message); like
// its default logger it writes to android.util.Log (work-runtime is not on the class path here).
package V2;

public final class q_2 {
    private static final q_2 INSTANCE = new q_2();

    private q_2() {
    }

    /** Logger.tagWithPrefix(tag): "WM-" + tag, cut to the 23 characters Android allows. */
    public static String f(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }

    /** Logger.get() */
    public static q_2 d() {
        return INSTANCE;
    }

    /** debug(tag, message) */
    public void a(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /** The minimum log level (Log.DEBUG = 3). */
    public int a = 3;

    /** error(tag, message) */
    public void b(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
