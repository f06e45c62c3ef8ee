// Stand-in for the shrunk name of camera-core's SessionConfig (internal): b = getSurfaces, f = the error listener.
package E;

import java.util.ArrayList;
import java.util.List;

public class P0_2 {
    public final List<d0_2> surfaces = new ArrayList<>();
    public M0_2 f;

    /** SessionConfig.getSurfaces() */
    public List<d0_2> b() {
        return surfaces;
    }
}
