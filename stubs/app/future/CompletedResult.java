// Stand-in for the internals of Guava ImmediateFuture (BitmapCallbackTask kind 2): a future already holding its value.
package app.future;

public class CompletedResult {
    public final Object value;

    public CompletedResult(Object value) {
        this.value = value;
    }
}
