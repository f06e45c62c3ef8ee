// Stand-in for media3's Loader (runs Loadables on a worker thread; DONT_RETRY_FATAL = Loader.DONT_RETRY_FATAL). Without a
// playing DASH stream nothing is loaded here: startLoading records the request only.
package loader;

public class TaskLoader {
    public static final LoadErrorAction DONT_RETRY_FATAL = new LoadErrorAction(-9223372036854775807L, 3, false);

    public Loadable current;
    public Object callback;

    public long startLoading(Loadable loadable, Object callback, int defaultMinRetryCount) {
        this.current = loadable;
        this.callback = callback;
        return android.os.SystemClock.elapsedRealtime();
    }
}
