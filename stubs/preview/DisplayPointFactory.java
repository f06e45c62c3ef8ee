// Stand-in for CameraX DisplayOrientedMeteringPointFactory internals (its transform and invalid point).
package preview;

import android.graphics.Matrix;
import android.graphics.PointF;

import metering.FocusPointFactory;

public class DisplayPointFactory extends FocusPointFactory {
    /** Point returned when no transform is known (CameraX uses (2, 2), outside the valid 0..1 range). */
    public static final PointF INVALID_POINT = new PointF(2.0f, 2.0f);
    public Matrix transform;
}
