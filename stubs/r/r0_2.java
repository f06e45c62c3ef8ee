// Stand-in for the shrunk name of camera2's ZoomControl.ZoomImpl: c = setZoomRatio(ratio, completer),
// d = getCropSensorRegion.
package r;

import android.graphics.Rect;

public class r0_2 {
    public Rect cropRegion = new Rect();

    public void c(float ratio, j0.h_2 completer) {
        completer.b(null);
    }

    public Rect d() {
        return cropRegion;
    }
}
