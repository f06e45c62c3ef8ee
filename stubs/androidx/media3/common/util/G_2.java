// Stand-in for the shrunk name of media3's SystemHandlerWrapper: a = the wrapped Handler, c = post.
package androidx.media3.common.util;

import android.os.Handler;

public final class G_2 {
    public final Handler a;

    public G_2(Handler a) {
        this.a = a;
    }

    /** post(runnable) */
    public boolean c(Runnable runnable) {
        return a.post(runnable);
    }

    /** obtainSystemMessage(): a message holder to fill and recycle. */
    public static F_2 b() {
        return new F_2();
    }
}
