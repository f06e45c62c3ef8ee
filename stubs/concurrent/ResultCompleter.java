// Stand-in for the humanized name of androidx.concurrent's CallbackToFutureAdapter.Completer: fail = setException.
package concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class ResultCompleter {
    public final CallbackToFutureAdapter.Completer completer;

    public ResultCompleter(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    /** setException(t) */
    public boolean fail(Throwable t) {
        return completer.setException(t);
    }
}
