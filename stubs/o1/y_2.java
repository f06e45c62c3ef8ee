// Stand-in for the statics of media3's DefaultAudioSink under its shrunk name: p = the release lock, r = pending
// releases, q = the release executor.
package o1;

import java.util.concurrent.ExecutorService;

public final class y_2 {
    public static final Object p = new Object();
    public static int r;
    public static ExecutorService q;

    private y_2() {
    }
}
