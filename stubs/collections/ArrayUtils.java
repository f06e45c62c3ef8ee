// Stand-in for the humanized names of kotlin.collections.ArraysKt / CollectionsKt helpers: hands on to them.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static List take(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    /** toSet(iterable): an unmodifiable copy (null stays null) */
    public static Set copySet(Iterable iterable) {
        // A null iterable gives null here, where Kotlin's toSet throws a NullPointerException.
        return iterable == null ? null : CollectionsKt.toSet(iterable);
    }

    public static ArrayList toArrayList(Object[] array) {
        return (ArrayList) ArraysKt.toCollection(array, new ArrayList());
    }

    public static ArrayList toArrayList(Collection collection) {
        return new ArrayList(collection);
    }

    /** sort(array) */
    public static void sort(Object[] array) {
        if (array.length > 1) {
            java.util.Arrays.sort(array);
        }
    }

    /** joinToString$default(iterable, separator, prefix, postfix, transform, mask); bits of mask: 2 prefix, 4 postfix, 8 limit, 16 truncated, 32 transform */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // A null separator, prefix or postfix falls back to its default here, and limit and
        // truncated are always -1 and "..." whatever the mask says.
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 || separator == null ? ", " : separator,
                (mask & 2) != 0 || prefix == null ? "" : prefix,
                (mask & 4) != 0 || postfix == null ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
