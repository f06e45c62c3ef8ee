// Stand-in for the shrunk name of androidx.work.WorkerFactory (work-runtime is not on the class path):
// a = createWorkerWithDefaultFallback, by reflection on the (Context, WorkerParameters) constructor.
package V2;

import android.content.Context;

import androidx.work.WorkerParameters;

public class x_2 {
    public static p_2 a(Context context, String className, WorkerParameters params) {
        try {
            return (p_2) Class.forName(className).getDeclaredConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, params);
        } catch (Throwable e) {
            q_2.d().a("WorkerFactory", "Could not instantiate " + className);
            return null;
        }
    }
}
