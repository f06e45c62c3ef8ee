// Stand-in for the shrunk name of androidx.lifecycle.MediatorLiveData: l = its sources (b = putIfAbsent),
// c = how many active observers it has; active sources are observed forever.
package G;

import androidx.lifecycle.F_2;

import java.util.LinkedHashMap;

public class g_2<T> extends androidx.lifecycle.H_2<T> {
    public final Sources l = new Sources();
    public int c;

    @Override
    protected void onActive() {
        c = 1;
        for (Object source : l.map.values()) {
            ((F_2) source).a.f((F_2) source);
        }
    }

    @Override
    protected void onInactive() {
        c = 0;
        for (Object source : l.map.values()) {
            ((F_2) source).a.i((F_2) source);
        }
    }

    /** The source map (SafeIterableMap). */
    public static final class Sources {
        public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

        /** putIfAbsent(key, value): the value already there, or null after adding. */
        public Object b(Object key, Object value) {
            return map.putIfAbsent(key, value);
        }
    }
}
