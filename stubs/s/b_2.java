// Stand-in for the shrunk name of camera2's CameraCharacteristicsCompat: a = get(key); hands on to the platform
// CameraCharacteristics.
package s;

import android.hardware.camera2.CameraCharacteristics;

public class b_2 {
    public final CameraCharacteristics characteristics;

    public b_2(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /** get(key) */
    public <T> T a(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
