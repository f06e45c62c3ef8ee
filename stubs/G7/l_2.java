// Stand-in for the shrunk name of kotlin.collections.CollectionsKt (the __Collections part): z = listOf(elements...); hands on to it.
package G7;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class l_2 {
    private l_2() {
    }

    public static List z(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
