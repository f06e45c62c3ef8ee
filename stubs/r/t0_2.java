// Stand-in for the shrunk name of camera2's ZoomStateImpl: e = setZoomRatio.
package r;

public class t0_2 {
    public float ratio = 1.0f;

    /** setZoomRatio(ratio) */
    public void e(float ratio) {
        this.ratio = ratio;
    }
}
