// Stand-in for the shrunk name of androidx.work.ListenableWorker (work-runtime is not on the class path):
// a = context, b = parameters, d = startWork.
package V2;

import android.content.Context;

import androidx.work.WorkerParameters;

public abstract class p_2 {
    public final Context a;
    public final WorkerParameters b;

    public p_2(Context context, WorkerParameters params) {
        this.a = context;
        this.b = params;
    }

    /** startWork(): answers a failed result by default. */
    public g3.h_2 d() {
        g3.j future = new g3.j();
        future.j(new l_2());
        return future;
    }
}
