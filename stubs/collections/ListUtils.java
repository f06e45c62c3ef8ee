// Stand-in for the humanized names of kotlin.collections.CollectionsKt / ArraysKt list helpers: hands on to them.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** listOf(element) */
    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** toList(iterable) */
    public static List copyOf(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static Object single(List list) {
        return CollectionsKt.single(list);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static boolean contains(Object[] array, Object element) {
        return ArraysKt.contains(array, element);
    }

    /** toCollection(array, ArrayList()) */
    public static ArrayList toArrayList(Object[] array) {
        return (ArrayList) ArraysKt.toCollection(array, new ArrayList());
    }

    /** toCollection(iterable, ArrayList()) */
    public static ArrayList toArrayList(Collection collection) {
        // Accepts only a Collection, where the library's toCollection takes any Iterable; the
        // result is the same ordered ArrayList copy.
        return new ArrayList(collection);
    }
}
