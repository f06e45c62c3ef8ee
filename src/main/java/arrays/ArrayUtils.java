/*
 * Array look-ups that take the test to match with, e.g. a MatchFunction.
 */
package arrays;

import kotlin.jvm.functions.Function2;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    // The index of the first element that match(element, value) accepts, or -1.
    public static int indexOf(Object[] array, Object value, Function2 match) {
        for (int i = 0; i < array.length; i++) {
            if (Boolean.TRUE.equals(match.invoke(array[i], value))) {
                return i;
            }
        }
        return -1;
    }
}
