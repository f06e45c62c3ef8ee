// Stand-in for the shrunk kotlin.collections collectionSizeOrDefault(iterable, 10): the size of a collection, else 10.
package app.coll;

import java.util.Collection;

public final class Lists {
    private Lists() {
    }

    public static int collectionSize(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
