// Stand-in for the statics of the shrunk name of com.google.common.collect.ImmutableList, handing on to real Guava:
// b = the empty list's iterator, h(n, array) = the list of the array's first n elements, k = copyOf, i = builder().
package y6;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.Arrays;
import java.util.Collection;

public final class M_2 {
    /** The iterator of the empty ImmutableList (ImmutableList.EMPTY_ITR). */
    public static final UnmodifiableListIterator<Object> b = ImmutableList.of().listIterator();

    private M_2() {
    }

    /** ImmutableList.asImmutableList(elements, length): the first length elements, which must not be null. */
    public static ImmutableList<Object> h(int length, Object[] elements) {
        return ImmutableList.copyOf(Arrays.asList(elements).subList(0, length));
    }

    /** ImmutableList.copyOf(elements) */
    public static ImmutableList<Object> k(Collection<?> elements) {
        return ImmutableList.copyOf(elements);
    }

    /** ImmutableList.builder() */
    public static ImmutableList.Builder<Object> i() {
        return ImmutableList.builder();
    }
}
