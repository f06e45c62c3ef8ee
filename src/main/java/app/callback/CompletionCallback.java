package app.callback;

/**
 * Told once when a piece of work ends: error is null on success, else what went wrong
 * (OaidCallback uses it to end a sync list's refresh).
 */
public interface CompletionCallback {
    void onComplete(Error error);
}
