// Stand-in for the humanized name of kotlin.collections.CollectionsKt.listOf(element): hands on to it.
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Listings {
    private Listings() {
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List of(Object element) {
        return CollectionsKt.listOf(element);
    }
}
