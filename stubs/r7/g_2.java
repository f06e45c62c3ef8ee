// Stand-in for the shrunk name of Fetch2's FetchDatabaseManagerWrapper (Fetch2 is not served): v = the pending
// downloads in priority order; Download is its DownloadInfo (a = id, c = file, l = network type).
package r7;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public final List<Download> downloads = new ArrayList<>();

    /** getPendingDownloadsSorted(prioritySort) */
    public List<Download> v(Object prioritySort) {
        synchronized (downloads) {
            return new ArrayList<>(downloads);
        }
    }

    public static class Download {
        public int a;
        public String c;
        public q7.k_2 l = q7.k_2.GLOBAL_OFF;
    }
}
