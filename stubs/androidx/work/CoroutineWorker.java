// Stand-in for androidx.work.CoroutineWorker (work-runtime is not on the class path): e = its job (b = cancel),
// f = its result future.
package androidx.work;

import android.content.Context;

public abstract class CoroutineWorker extends V2.p_2 {
    public final Job e = new Job();
    public final g3.j f = new g3.j();

    public CoroutineWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** The worker's CompletableJob: b = cancel(cause). */
    public static final class Job {
        public final kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);

        public void b(java.util.concurrent.CancellationException cause) {
            job.cancel(cause);
        }
    }
}
