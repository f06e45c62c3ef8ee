// Stand-in for the shrunk name of camera-view's SurfaceViewImplementation.SurfaceRequestCallback: a = target size,
// b = the surface request, d = its listener, f = surface was provided, g = pending release, h = the implementation;
// a() = cancelPreviousRequest, b() = tryToComplete.
package c0;

import android.util.Size;

public class u_2 {
    public Size a;
    public y.r0_2 b;
    public B1.h_2 d;
    public boolean f;
    public boolean g;
    public v_2 h;

    /** cancelPreviousRequest() */
    public void a() {
        if (b != null) {
            b.d();
            b = null;
        }
    }

    /** tryToComplete(): no surface is available under the host. */
    public boolean b() {
        return false;
    }
}
