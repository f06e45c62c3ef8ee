// Stand-in for the shrunk name of CameraX's MutableOptionsBundle (q = insertOption).
package E;

import java.util.LinkedHashMap;
import java.util.Map;

public class w0_2 {
    public final Map<h_2, Object> options = new LinkedHashMap<>();

    public void q(h_2 option, Object value) {
        options.put(option, value);
    }
}
