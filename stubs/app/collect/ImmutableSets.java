// Stand-in for the humanized name of Guava's ImmutableSet factories (of, package-private construct): hands on to ImmutableSet.
package app.collect;

import com.google.common.collect.ImmutableSet;

import java.util.Arrays;

public final class ImmutableSets {
    private ImmutableSets() {
    }

    public static ImmutableSet of(Object element) {
        return ImmutableSet.of(element);
    }

    /** ImmutableSet.construct(n, elements): a set of the first n elements. */
    public static ImmutableSet construct(int length, Object... elements) {
        return ImmutableSet.copyOf(Arrays.copyOf(elements, length));
    }
}
