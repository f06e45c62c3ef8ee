// Stand-in for a shrunk internal of Guava's AbstractFuture (no public counterpart), named by the
// abstract AtomicHelper members merged into DatabaseProvider.
package g3;

public class h_2 {

    // As work-runtime's AbstractFuture (app.dispatch.TaskRunnable kind 8; g3.j is its SettableFuture):
    // get = the value, i = addListener.
    public final com.google.common.util.concurrent.SettableFuture<Object> value =
            com.google.common.util.concurrent.SettableFuture.create();

    public Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        return value.get();
    }

    public void i(Runnable listener, java.util.concurrent.Executor executor) {
        value.addListener(listener, executor);
    }
}
