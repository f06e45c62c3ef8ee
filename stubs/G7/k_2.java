// Stand-in for the shrunk name of kotlin.collections.CollectionsKt (the ___Collections part): hands on to it.
package G7;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class k_2 {
    private k_2() {
    }

    /** firstOrNull(list) */
    public static Object K(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** getOrNull(list, index) */
    public static Object L(List list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** last(list) */
    public static Object P(List list) {
        return CollectionsKt.last(list);
    }

    /** plus(collection, elements) */
    public static List Q(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /** toList(iterable) */
    public static List V(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }
}
