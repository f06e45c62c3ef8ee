// Stand-in for CameraX's CameraCaptureResult.EmptyCameraCaptureResult-style result carrying only a tag bundle and a
// timestamp (the first argument, the wrapped capture result, may be null).
package app.metadata;

import app.dispatch.CameraInfoInternal;
import app.dispatch.CameraState;

public final class ImageMetadata implements CameraInfoInternal {
    public final Object captureResult;
    public final CameraState cameraState;
    public final long timestamp;

    public ImageMetadata(Object captureResult, CameraState cameraState, long timestamp) {
        this.captureResult = captureResult;
        this.cameraState = cameraState;
        this.timestamp = timestamp;
    }

    @Override
    public CameraState getCameraState() {
        return cameraState;
    }

    @Override
    public int getLensFacing() {
        // No capture result: the flash state is unknown (0).
        return 0;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
