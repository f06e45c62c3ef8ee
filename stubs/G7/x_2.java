// Stand-in for the shrunk name of kotlin.collections.MapsKt: G = mapOf(pair), H = mapOf(pairs...); hands on to it.
package G7;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class x_2 {
    private x_2() {
    }

    public static Map G(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    public static Map H(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
