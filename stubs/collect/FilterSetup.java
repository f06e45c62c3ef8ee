// Stand-in for the shrunk name of Guava's ImmutableMap entry set (collect.FilterSetup): iterates the map's entries.
package collect;

import java.util.Iterator;
import java.util.Map;

public final class FilterSetup {
    private final Map<?, ?> map;

    public FilterSetup(Map<?, ?> map) {
        this.map = map;
    }

    public Iterator entryIterator() {
        return map.entrySet().iterator();
    }
}
