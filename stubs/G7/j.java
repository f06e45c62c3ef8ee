// Stand-in for the shrunk name of kotlin.collections.ArraysKt: A = getOrNull(array, index) (index first), B = indexOf(array, element); hands on to it.
package G7;

import kotlin.collections.ArraysKt;

public final class j {
    private j() {
    }

    public static Object A(int index, Object[] array) {
        return ArraysKt.getOrNull(array, index);
    }

    public static int B(Object[] array, Object element) {
        return ArraysKt.indexOf(array, element);
    }
}
