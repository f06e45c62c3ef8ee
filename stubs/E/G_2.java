// Stand-in for the shrunk name of camera-core's CameraInternal: m = getCameraInfoInternal.
package E;

public class G_2 {
    public E_2 cameraInfo = new E_2();

    /** getCameraInfoInternal() */
    public E_2 m() {
        return cameraInfo;
    }
}
