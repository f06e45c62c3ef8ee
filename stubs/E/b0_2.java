// Stand-in for the shrunk name of camera-core's DeferrableSurface.SurfaceClosedException.
package E;

public class b0_2 extends Exception {
    /** The closed DeferrableSurface. */
    public d0_2 a;

    public b0_2(String message) {
        super(message);
    }
}
