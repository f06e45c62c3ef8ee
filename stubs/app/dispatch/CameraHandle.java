// Stand-in for CameraX's internal CameraInternal as the camera repository releases it.
package app.dispatch;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraHandle {
    ListenableFuture<Void> release();
}
