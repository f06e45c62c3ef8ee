// Stand-in for the shrunk holder of ResourcesCompat's private per-thread TypedValue cache (a); kept only so the
// callers' read of it compiles, it is not used for lookups.
package z0;

import android.util.TypedValue;

public final class m_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private m_2() {
    }
}
