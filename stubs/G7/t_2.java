// Stand-in for the shrunk name of kotlin.collections.EmptyList: a = EmptyList.INSTANCE.
package G7;

import kotlin.collections.EmptyList;

public final class t_2 {
    public static final EmptyList a = EmptyList.INSTANCE;

    private t_2() {
    }
}
