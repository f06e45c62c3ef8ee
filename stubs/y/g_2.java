// Stand-in for the shrunk name of CameraX's ResolutionInfo (a = resolution).
package y;

public class g_2 {
    public final Object a;

    public g_2(Object resolution) {
        this.a = resolution;
    }
}
