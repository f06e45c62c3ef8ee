// Stand-in for a shrunk EmojiCompat loader callback (W0.k_2): passes the outcome to the callback and shuts the
// loading executor down.
package W0;

import java.util.concurrent.ThreadPoolExecutor;

public class k_2 {
    public final y4.b_2 callback;
    public final ThreadPoolExecutor executor;

    public k_2(y4.b_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void fail(Throwable throwable) {
        try {
            callback.u(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
