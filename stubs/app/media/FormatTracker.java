// Stand-in for CameraX's internal frame-info consumer: keeps the last frame info it was handed.
package app.media;

import app.camera.FrameInfo;

public class FormatTracker {
    public FrameInfo lastFrameInfo;

    public void handleFrameInfo(FrameInfo frameInfo) {
        lastFrameInfo = frameInfo;
    }
}
