// Stand-in for a shrunk settable future (Guava/AndroidX ResolvableFuture role, app.webview2.TaskRunnable kind 21).
package registry;

public class ResultSetter {
    public Object value;
    public boolean done;

    public boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }
}
