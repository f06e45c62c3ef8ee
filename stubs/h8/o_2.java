// Stand-in for the shrunk name of kotlinx.coroutines.internal.MainDispatcherLoader: a = the main dispatcher (Dispatchers.Main).
package h8;

import kotlinx.coroutines.Dispatchers;

public final class o_2 {
    public static final d8.c_2 a = d8.c_2.of(Dispatchers.getMain());

    private o_2() {
    }
}
