// Stand-in for the private androidx.core.content.res.ResourcesCompat.sTempTypedValue (res.ResourcesCompatCache):
// the per-thread scratch TypedValue.
package res;

import android.util.TypedValue;

public final class ResourcesCompatCache {
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private ResourcesCompatCache() {
    }
}
