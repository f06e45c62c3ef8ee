// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker (work-runtime is not on the class path), shrunk
// field names: e = its parameters, f = lock, g = constraints unmet, h = result future, i = delegate worker.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

public class ConstraintTrackingWorker extends V2.p_2 {
    public final WorkerParameters e;
    public final Object f = new Object();
    public volatile boolean g;
    public final g3.j h = new g3.j();
    public V2.p_2 i;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.e = params;
    }
}
