// Stand-in for the shrunk name of media3's in-process binder wrapping a ConnectionState.
package r2;

import android.os.Binder;

public class j extends Binder {
    public final k_2 connectionState;

    public j(k_2 connectionState) {
        this.connectionState = connectionState;
    }
}
