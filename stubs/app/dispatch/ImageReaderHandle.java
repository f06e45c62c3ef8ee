// Stand-in for CameraX's internal ImageReaderProxy: the member the code calls.
package app.dispatch;

import app.camera.ImageHandle;

public interface ImageReaderHandle {
    /** The newest image, or null when none is ready. */
    ImageHandle acquireLatestImage();
}
