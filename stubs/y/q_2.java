// Stand-in for the shrunk name of CameraX's CameraSelector (built from its camera filters).
package y;

import java.util.LinkedHashSet;

public class q_2 {
    public final LinkedHashSet filters;

    public q_2(LinkedHashSet filters) {
        this.filters = filters;
    }
}
