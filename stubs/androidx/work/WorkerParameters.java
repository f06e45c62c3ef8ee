// Stand-in for androidx.work.WorkerParameters (work-runtime is not on the class path), shrunk field names:
// a = id, b = input data, c = background executor, e = worker factory.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WorkerParameters {
    public UUID a = UUID.randomUUID();
    public Data b = new Data();
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();
    public Executor c = BACKGROUND;
    public V2.x_2 e = new V2.x_2();
}
