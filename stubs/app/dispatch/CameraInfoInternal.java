// Stand-in for CameraX's internal CameraCaptureResult (the capture result behind an image's info): tag bundle,
// flash state (as an int) and timestamp.
package app.dispatch;

public interface CameraInfoInternal {
    CameraState getCameraState();

    int getLensFacing();

    long getTimestamp();
}
