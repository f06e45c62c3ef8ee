// Stand-in for the shrunk name of Guava's ImmutableMap as media3 holds request headers (collect.BundleUtil): the
// entry set is built on first use and cached in entrySetCache.
package collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BundleUtil {
    public final Map<String, String> map;
    public FilterSetup entrySetCache;

    public BundleUtil() {
        this(Collections.emptyMap());
    }

    public BundleUtil(Map<String, String> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public FilterSetup createEntrySet() {
        return new FilterSetup(map);
    }
}
