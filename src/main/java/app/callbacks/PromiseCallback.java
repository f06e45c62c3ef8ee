package app.callbacks;

/**
 * The "then" handler of a NativePromise: called with the promise id and the values the page
 * resolved it with (same shape as NativeCallable for native functions).
 */
public interface PromiseCallback {
    void invoke(String promiseId, Object... values);
}
