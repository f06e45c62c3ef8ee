// Stand-in for the shrunk name of WorkManager's WorkSpecDao (work-runtime is not on the class path): h = getWorkSpec.
package e3;

import java.util.HashMap;
import java.util.Map;

public class q_2 {
    public final Map<String, o_2> specs = new HashMap<>();

    public synchronized o_2 h(String id) {
        return specs.get(id);
    }
}
