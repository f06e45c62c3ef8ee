// Stand-in for the shrunk name of Guava's ListenableFuture (com.google.common.util.concurrent): i = addListener.
package D6;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public interface B_2<V> extends ListenableFuture<V> {
    /** ListenableFuture.addListener(listener, executor) */
    default void i(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }

    /** A real ListenableFuture seen as B_2 (itself when it already is one). */
    @SuppressWarnings("unchecked")
    static <V> B_2<V> of(ListenableFuture<V> future) {
        if (future == null || future instanceof B_2) {
            return (B_2<V>) future;
        }
        class Forwarding extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> implements B_2<V> {
            Forwarding() {
                super(future);
            }
        }
        return new Forwarding();
    }
}
