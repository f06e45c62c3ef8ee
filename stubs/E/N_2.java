// Stand-in for the shrunk name of camera-core's CameraRepository: a = lock, c = cameras still being released,
// d = the deinit future, e = its completer.
package E;

import java.util.HashSet;

public class N_2 {
    public final Object a = new Object();
    public final HashSet<Object> c = new HashSet<>();
    public Object d;
    public j0.h_2 e;
}
