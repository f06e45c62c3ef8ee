// Stand-in for the shrunk name of kotlinx.coroutines.Dispatchers: a = Dispatchers.Default.
package c8;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class D_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();

    private D_2() {
    }
}
