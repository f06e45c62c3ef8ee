// Stand-in for the shrunk name of WorkManager's WorkConstraintsTrackerKt.listen (work-runtime is not on the class
// path): a job that tells the listener whether the constraints are met; here they are checked once.
package a3;

public final class j {
    private j() {
    }

    public static kotlinx.coroutines.Job a(X1.f_2 tracker, e3.o_2 workSpec, kotlinx.coroutines.CoroutineDispatcher dispatcher, Object listener) {
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
        if (!tracker.a(workSpec) && listener instanceof androidx.work.impl.workers.ConstraintTrackingWorker) {
            androidx.work.impl.workers.ConstraintTrackingWorker worker = (androidx.work.impl.workers.ConstraintTrackingWorker) listener;
            synchronized (worker.f) {
                worker.g = true;
            }
        }
        return job;
    }
}
