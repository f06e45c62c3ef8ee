// Stand-in for the shrunk name of androidx.work.impl.WorkManagerImpl (work-runtime is not on the class path):
// N = getInstance, h = database (v = workSpecDao), i = task executor (c = its dispatcher), m = constraint trackers.
package W2;

import android.content.Context;

public class q_2 {
    private static q_2 instance;

    public final Database h = new Database();
    public final TaskExecutor i = new TaskExecutor();
    public final e3.i m;

    public q_2(Context context) {
        this.m = new e3.i(null, null);
    }

    public static synchronized q_2 N(Context context) {
        if (instance == null) {
            instance = new q_2(context);
        }
        return instance;
    }

    public static final class Database {
        public final e3.q_2 workSpecDao = new e3.q_2();

        public e3.q_2 v() {
            return workSpecDao;
        }
    }

    public static final class TaskExecutor {
        public final Object c = kotlinx.coroutines.Dispatchers.getDefault();
    }
}
