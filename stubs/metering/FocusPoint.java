// Stand-in for CameraX MeteringPoint (normalized x, y, size and surface aspect ratio).
package metering;

import android.util.Rational;

public class FocusPoint {
    public float x;
    public float y;
    public float size;
    public Rational aspectRatio;
}
