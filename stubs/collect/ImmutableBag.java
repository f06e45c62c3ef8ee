// Stand-in for Guava's ImmutableMultiset as the shrunk copyOf sees it: a collection with an entry set.
package collect;

import java.util.AbstractCollection;
import java.util.Set;

public abstract class ImmutableBag extends AbstractCollection<Object> implements Bag {
    public abstract Set entrySet();
}
