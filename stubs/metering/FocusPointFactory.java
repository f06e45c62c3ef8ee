// Stand-in for CameraX MeteringPointFactory internals (its surface aspect ratio field).
package metering;

import android.util.Rational;

public class FocusPointFactory {
    public Rational aspectRatio;
}
