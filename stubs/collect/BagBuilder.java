// Stand-in for Guava's ImmutableMultiset.Builder as the shrunk copyOf fills it: counts per element.
package collect;

public class BagBuilder {
    public CountMap counts;
    public boolean built;

    public BagBuilder addCopies(int occurrences, Object element) {
        // Negative occurrences are added to the count here, whereas Guava's builder rejects them
        // with an IllegalArgumentException.
        if (occurrences == 0) {
            return this;
        }
        if (built) {
            CountMap copy = new CountMap();
            copy.init(counts.size);
            for (int i = 0; i < counts.size; i++) {
                copy.add(counts.keys[i], counts.counts[i]);
            }
            counts = copy;
            built = false;
        }
        counts.add(java.util.Objects.requireNonNull(element), occurrences);
        return this;
    }

    public BagBuilder add(Object element) {
        return addCopies(1, element);
    }
}
