// Stand-in for the shrunk name of camera2's SynchronizedCaptureSessionBaseImpl (internal): the fields and steps
// PortMessageTask's capture-session roles use. u.a = the "close previous sessions first" quirk, b = the session
// repository, a_5 = the lock, l = opener disabled, g = the open future, j = the held surfaces, h = the open completer.
package r;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class n0_2 {
    public static final class Quirks {
        public boolean a;
    }

    public final Quirks u = new Quirks();
    public d0_2 b;
    public final Object a_5 = new Object();
    public boolean l;
    public ListenableFuture g;
    public List j;
    public CallbackToFutureAdapter.Completer h;

    /** debugLog(message) */
    public void k(String message) {
        android.util.Log.d("SyncCaptureSessionBase", "[" + this + "] " + message);
    }

    /** finishClose(): closing is left to the camera library itself. */
    public void i() {
    }
}
