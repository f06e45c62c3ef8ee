// Stand-in for the humanized names of kotlin.collections.MapsKt (mapOf and its other spellings here): hands on to it.
package collections;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    public static Map mapOf(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    public static Map mapOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** mapOf(pair) */
    public static Map mapOfSingle(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    /** mapOf(pair) */
    public static Map singletonMapOf(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    /** mapOf(pairs...) */
    public static Map of(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** mapOf(pairs...) */
    public static Map fromPairs(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** toMap(map): a copy */
    public static Map copyOf(Map map) {
        return MapsKt.toMap(map);
    }
}
