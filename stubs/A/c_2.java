// Stand-in for the shrunk name of camera-core's CameraSelector: a = its camera filters.
package A;

import java.util.LinkedHashSet;

public class c_2 {
    public final LinkedHashSet<Object> a = new LinkedHashSet<>();
}
