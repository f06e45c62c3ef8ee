// Stand-in for the shrunk name of camera-view's SurfaceViewImplementation: e = the SurfaceView, f = its surface
// request callback.
package c0;

import android.view.SurfaceView;

public class v_2 {
    public SurfaceView e;
    public u_2 f;
}
