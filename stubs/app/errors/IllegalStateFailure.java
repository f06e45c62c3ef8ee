// Stand-in for a Fetch2 error type (FetchException) thrown by BitmapCallbackTask kind 15.
package app.errors;

public class IllegalStateFailure extends RuntimeException {
    public IllegalStateFailure(String message) {
        super(message);
    }
}
