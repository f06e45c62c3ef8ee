// Stand-in for the shrunk name of Fetch2's PriorityListProcessorImpl and the parts it reaches (Fetch2 is not served):
// a = isRunning, b() = registerPriorityIterator, c = the DownloadManager, b.a = the database, d.a = the context,
// e = logger, f.i = the main listener, i = priority sort, j = lock, k = global network type, n = backoff time.
package w7;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class c_2 {
    public boolean running;
    public Manager c = new Manager();
    public final Holder b = new Holder();
    public final ContextHolder d = new ContextHolder();
    public final Logger e = new Logger();
    public final Holder f = new Holder();
    public Object i;
    public final Object j = new Object();
    public q7.k_2 k = q7.k_2.GLOBAL_OFF;
    public long n = 500L;

    /** isRunning */
    public boolean a() {
        return running;
    }

    /** registerPriorityIterator: schedules the next round (nothing to schedule in the stand-in). */
    public void b() {
    }

    public static class Holder {
        public Object a;
        public Object i;
    }

    public static class ContextHolder {
        public Context a;
    }

    public static class Logger {
        public void a(String message) {
            android.util.Log.d("Fetch", message);
        }
    }

    /** DownloadManagerImpl: a = canAccommodateNewDownload, n = contains(id), o = lock, u = closed, s = running map,
     *  c = logger, t = running count, r = concurrent limit, g = the coordinator, p = executor. */
    public static class Manager {
        public final Object o = new Object();
        public boolean u;
        public final Map<Integer, Object> s = new LinkedHashMap<>();
        public final Logger c = new Logger();
        public int t;
        public int r = 1;
        public final Coordinator g = new Coordinator();
        public ExecutorService p;

        public boolean a() {
            synchronized (o) {
                return !u && t < r;
            }
        }

        public boolean n(int id) {
            synchronized (o) {
                return s.containsKey(id);
            }
        }
    }

    public static class Coordinator {
        public final Object b = new Object();
        public final Object c = new LinkedHashMap<Integer, Object>();
    }
}
