// Stand-in for the shrunk name of camera-core's SurfaceOutput.Event (here the close request of an output surface).
package y;

public class i {
    public final Object a;

    public i(Object surfaceOutput) {
        this.a = surfaceOutput;
    }
}
