// Stand-in for the shrunk name of androidx.concurrent.futures.CallbackToFutureAdapter.Completer: hands on to it
// (b = set, d = setException, c = setCancelled).
package j0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class h_2 {
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public h_2(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }

    /** set(value) */
    public boolean b(Object value) {
        return completer.set(value);
    }

    /** setException(t) */
    public boolean d(Throwable t) {
        return completer.setException(t);
    }

    /** setCancelled() */
    public boolean c() {
        return completer.setCancelled();
    }
}
