// Stand-in for the shrunk CameraX (camera2) capture-session opener that can be reset and started again.
package internal;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class CaptureSessionOpener {
    public void reset() {
    }

    public ListenableFuture start() {
        return Futures.immediateFuture(null);
    }
}
