// Stand-in for the humanized name of kotlinx.coroutines.Dispatchers.Default (called INSTANCE, dispatcher and holder here).
package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultContext {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getDefault();
    public static final CoroutineDispatcher dispatcher = INSTANCE;
    public static final CoroutineDispatcher holder = INSTANCE;

    private DefaultContext() {
    }
}
