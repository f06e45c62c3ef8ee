// Stand-in for CameraX's internal Futures.immediateFuture(null) constant: hands on to Guava's immediate future.
package app.futureutil;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateFuture {
    public static final ListenableFuture<Object> NULL_FUTURE = Futures.immediateFuture(null);

    private ImmediateFuture() {
    }
}
