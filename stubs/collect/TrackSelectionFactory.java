// Stand-in for the statics of com.google.common.collect.ImmutableList under the humanized name the code uses
// (collect./common./util./track.TrackSelectionFactory): hands on to real Guava. valueType is the empty list's
// iterator (read by the shrunk code for class init only), construct(n, array) the list of the first n elements.
package collect;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.Arrays;
import java.util.Comparator;

public final class TrackSelectionFactory {
    public static final UnmodifiableListIterator<Object> valueType = ImmutableList.of().listIterator();

    private TrackSelectionFactory() {
    }

    public static <E> ImmutableList<E> construct(int length, Object[] elements) {
        return (ImmutableList<E>) ImmutableList.copyOf(Arrays.asList(elements).subList(0, length));
    }

    public static <E> ImmutableList<E> create() {
        return ImmutableList.of();
    }

    public static <E> ImmutableList<E> empty() {
        return ImmutableList.of();
    }

    public static <E> ImmutableList<E> create(E element) {
        return ImmutableList.of(element);
    }

    public static <E> ImmutableList<E> ofPair(E first, E second) {
        return ImmutableList.of(first, second);
    }

    public static <E> ImmutableList<E> ofElements(E e1, E e2, E e3, E e4, E e5, E e6, E e7, E e8, E e9, E e10, E e11, E e12, E[] others) {
        return ImmutableList.of(e1, e2, e3, e4, e5, e6, e7, e8, e9, e10, e11, e12, others);
    }

    public static <E> ImmutableList<E> sortedCopy(Comparator<? super E> comparator, Iterable<? extends E> elements) {
        return ImmutableList.sortedCopyOf(comparator, elements);
    }

    public static <E> ImmutableList.Builder<E> builder() {
        return ImmutableList.builder();
    }
}
