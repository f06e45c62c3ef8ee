// Stand-in for a shrunk helper (e3.f_2): l = whether the caller is on the main thread.
package e3;

import android.os.Looper;

public final class f_2 {
    private f_2() {
    }

    public static boolean l() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Threads.checkMainThread(): throws off the main thread. */
    public static void e() {
        if (!l()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
