// Stand-in for the shrunk CameraX callback that completes a completer with a surface result (kind 4).
package effects;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

public class CompleterTask implements Consumer<Object> {
    public final int kind;
    public final CallbackToFutureAdapter.Completer completer;

    public CompleterTask(int kind, CallbackToFutureAdapter.Completer completer) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void accept(Object result) {
        completer.set(result);
    }
}
