// Stand-in for a shrunk library class that combines filters: a() adds one part.
package k2;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final List<f_2> parts = new ArrayList<>();

    public void a(f_2 part) {
        if (part != null) {
            parts.add(part);
        }
    }
}
