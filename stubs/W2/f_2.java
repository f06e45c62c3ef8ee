// Stand-in for the shrunk name of WorkManager's Processor (internals only): k = lock, j = execution listeners,
// l = its log tag; c = getWorkerWrapperUnsafe, b = cleanUpWorkerUnsafe.
package W2;

import java.util.ArrayList;
import java.util.HashMap;

public class f_2 {
    public static final String l = "Processor";
    public final Object k = new Object();
    public final ArrayList<c_2> j = new ArrayList<>();
    public final HashMap<String, r_2> running = new HashMap<>();

    /** getWorkerWrapperUnsafe(workSpecId) */
    public r_2 c(String workSpecId) {
        return running.get(workSpecId);
    }

    /** cleanUpWorkerUnsafe(workSpecId) */
    public r_2 b(String workSpecId) {
        return running.remove(workSpecId);
    }
}
