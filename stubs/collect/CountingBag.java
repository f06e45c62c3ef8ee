// Stand-in for Guava's RegularImmutableMultiset: an immutable bag backed by a CountMap (contents).
package collect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CountingBag extends ImmutableBag {
    public static final CountingBag EMPTY = new CountingBag(emptyCounts());

    public final CountMap contents;

    public CountingBag(CountMap contents) {
        this.contents = contents;
    }

    private static CountMap emptyCounts() {
        CountMap counts = new CountMap();
        counts.init(0);
        return counts;
    }

    public Set elementSet() {
        return new BagElements(contents);
    }

    @Override
    public Set entrySet() {
        // Builds a new, mutable LinkedHashSet on each call, unlike Guava, whose multiset entry set
        // is an immutable set.
        Set<BagEntry> entries = new LinkedHashSet<>();
        for (int i = 0; i < contents.size; i++) {
            entries.add(new BagEntry(contents.keys[i], contents.counts[i]));
        }
        return entries;
    }

    @Override
    public Iterator<Object> iterator() {
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < contents.size; i++) {
            for (int n = 0; n < contents.counts[i]; n++) {
                all.add(contents.keys[i]);
            }
        }
        return java.util.Collections.unmodifiableList(all).iterator();
    }

    @Override
    public int size() {
        int total = 0;
        for (int i = 0; i < contents.size; i++) {
            total += contents.counts[i];
        }
        return total;
    }
}
