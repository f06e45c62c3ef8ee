// Stand-in for CameraX internals with no public counterpart (BitmapCallbackTask kinds 27/28): ImageReaderProxy.OnImageAvailableListener.
package app.dispatch;

import app.camera.ImageReaderWrapper;

public interface ImageCallback {
    void onImageAvailable(ImageReaderWrapper reader);
}
