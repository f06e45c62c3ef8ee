// Stand-in for the shrunk name of camera2's FocusMeteringControl (internals only): a = the camera control,
// c = the scheduler, d = isActive, e = preview aspect ratio, b = metering rectangles for points; the other fields
// hold the running focus/metering request.
package r;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class X_2 {
    public static final MeteringRectangle[] u = new MeteringRectangle[0];

    public o_2 a;
    public H.d_2 c;
    public boolean d;
    public Rational e;
    public boolean g;
    public int h;
    public Future i;
    public Future j;
    public long k;
    public boolean l;
    public boolean m;
    public int n = 1;
    public Object o;
    public MeteringRectangle[] p = u;
    public MeteringRectangle[] q_3 = u;
    public MeteringRectangle[] r = u;
    public j0.h_2 s;

    /** getMeteringRectangles(points, maxRegions, aspectRatio, cropSensorRegion, meteringMode) */
    public List b(List points, int maxRegions, Rational aspectRatio, Rect cropSensorRegion, int meteringMode) {
        return new ArrayList<MeteringRectangle>();
    }
}
