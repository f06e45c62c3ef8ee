// Stand-in for the shrunk name of Guava's Futures.CallbackListener: hands the future's outcome to the callback.
package D6;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

public final class v_2 implements Runnable {
    public final B_2 future;
    public final FutureCallback callback;

    public v_2(B_2 future, int kind, FutureCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Futures.addCallback(future, callback, MoreExecutors.directExecutor());
    }
}
