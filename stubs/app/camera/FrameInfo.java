// Stand-in for CameraX's internal camera frame info (timestamp of a captured frame) handed to a frame-info listener.
package app.camera;

public class FrameInfo {
    public final long timestamp;

    public FrameInfo(long timestamp) {
        this.timestamp = timestamp;
    }
}
