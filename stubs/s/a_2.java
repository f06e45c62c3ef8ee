// Stand-in for the shrunk name of camera2's CameraAccessExceptionCompat: wraps a CameraAccessException.
package s;

import android.hardware.camera2.CameraAccessException;

public class a_2 extends Exception {
    public a_2(CameraAccessException cause) {
        super(cause);
    }
}
