// Stand-in for Guava's Multiset as the shrunk ImmutableMultiset.copyOf sees it.
package collect;

public interface Bag {
}
