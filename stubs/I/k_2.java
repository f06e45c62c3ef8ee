// Stand-in for the shrunk name of camera-core's ImmediateFuture.ImmediateFailedFuture: a future failed with the cause.
package I;

import com.google.common.util.concurrent.AbstractFuture;

public final class k_2 extends AbstractFuture<Object> implements D6.B_2<Object> {
    public k_2(int kind, Throwable cause) {
        setException(cause);
    }
}
