// Stand-in for Guava's ImmutableMultiset.ElementSet: the distinct elements of a bag.
package collect;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public class BagElements extends AbstractSet<Object> {
    public final CountMap counts;

    public BagElements(CountMap counts) {
        this.counts = counts;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(counts.keys).subList(0, counts.size).iterator();
    }

    @Override
    public int size() {
        return counts.size;
    }
}
