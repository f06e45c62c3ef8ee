// Stand-in for a shrunk CameraX component (library internals): r = its deferred step.
package y;

public class i0_2 {
    public void r() {
    }

    /** Preview.setSurfaceProvider(provider) */
    public Object surfaceProvider;

    public void H(Object provider) {
        this.surfaceProvider = provider;
    }

    /** getResolutionInfo-style attached stream spec (null before binding). */
    public p1.g_2 j() {
        return null;
    }
}
