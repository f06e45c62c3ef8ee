// Stand-in for the shrunk name of media3's Clock: a = createHandler(looper, callback) (a SystemHandlerWrapper, G_2).
package androidx.media3.common.util;

import android.os.Handler;
import android.os.Looper;

public class E_2 {
    public static final E_2 DEFAULT = new E_2();

    /** createHandler(looper, callback) */
    public G_2 a(Looper looper, Handler.Callback callback) {
        return new G_2(new Handler(looper, callback));
    }
}
