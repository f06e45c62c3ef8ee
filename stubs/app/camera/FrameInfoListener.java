// Stand-in for CameraX's internal frame-info listener: told about each frame's info.
package app.camera;

public interface FrameInfoListener {
    void onFormatChanged(FrameInfo frameInfo);
}
