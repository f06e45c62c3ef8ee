// Stand-in for the shrunk CameraX VideoCapture stream-update listener: completes the completer once.
package video;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public class StreamUpdateListener {
    public final AtomicBoolean cancelled;
    public final CallbackToFutureAdapter.Completer completer;
    public final Object request;

    public StreamUpdateListener(AtomicBoolean cancelled, CallbackToFutureAdapter.Completer completer, Object request) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.request = request;
    }
}
