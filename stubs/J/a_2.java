// Stand-in for the shrunk name of camera-core's ImmutableZoomState: a = zoom ratio; e = create(zoomState).
package J;

public class a_2 {
    public final float a;

    public a_2(float zoomRatio) {
        this.a = zoomRatio;
    }

    public static a_2 e(r.t0_2 state) {
        return new a_2(state.ratio);
    }
}
