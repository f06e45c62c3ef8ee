// Stand-in for CameraX's internal ImageAnalysisAbstractAnalyzer queue: counts frames under its lock and handles each.
package app.camera;

import app.dispatch.ImageReaderHandle;

public class ImageAnalysisQueue {
    public final Object lock = new Object();
    public int pendingCount;

    /** Takes the newest image and closes it once handled. */
    public void onImage(ImageReaderHandle imageReader) {
        ImageHandle image = imageReader.acquireLatestImage();
        if (image != null) {
            image.close();
        }
        synchronized (lock) {
            pendingCount--;
        }
    }
}
