// Stand-in for CameraX Camera2CameraImpl.StateCallback internals (app.webview2.TaskRunnable kind 17): the camera
// it reopens, with its internal state number and open/forceOpen.
package camera;

public class CameraStateCallback {
    public final Camera camera = new Camera();

    public boolean shouldResume() {
        return false;
    }

    public static class Camera {
        public int state;

        public void open(boolean fromScheduledCameraReopen) {
        }

        public void forceOpen(boolean fromScheduledCameraReopen) {
        }
    }
}
