// Stand-in for Guava's Multiset as the shrunk ImmutableMultiset.copyOf sees it.
package collect;

import java.util.Set;

public interface Bag {
    Set elementSet();

    Set entrySet();
}
