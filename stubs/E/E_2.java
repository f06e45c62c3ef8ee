// Stand-in for the shrunk name of camera-core's CameraInfoInternal: i = getCameraId, c = getCameraState (LiveData).
package E;

public class E_2 {
    public String cameraId;
    public final androidx.lifecycle.H_2<Object> cameraState = new androidx.lifecycle.H_2<>();

    /** getCameraId() */
    public String i() {
        return cameraId;
    }

    /** getCameraState() */
    public androidx.lifecycle.E_2<Object> c() {
        return cameraState;
    }
}
