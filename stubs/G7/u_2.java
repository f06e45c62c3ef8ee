// Stand-in for the shrunk name of kotlin.collections.EmptyMap (not public in the library): a = emptyMap().
package G7;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class u_2 {
    public static final Map a = MapsKt.emptyMap();

    private u_2() {
    }
}
