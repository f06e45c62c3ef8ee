// Stand-in for the shrunk name of CallbackToFutureAdapter's SafeFuture (the future getFuture returns): hands on to it.
package j0;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class k_2 extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements D6.B_2<Object> {
    public final ListenableFuture<Object> future;

    public k_2(ListenableFuture<Object> future) {
        super(future);
        this.future = future;
    }
}
