// Stand-in for CameraX's CameraControl.OperationCanceledException-like failure of a camera request.
package app.dispatch;

public class CameraStateException extends Exception {
    public CameraStateException(String message) {
        super(message);
    }
}
