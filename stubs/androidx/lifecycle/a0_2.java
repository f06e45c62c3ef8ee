// Stand-in for the shrunk lifecycle-ktx helpers merged under one name: hands on to them.
// f = LifecycleOwnerKt.getLifecycleScope, j = WithLifecycleStateKt.suspendWithStateAtLeastUnchecked.
package androidx.lifecycle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

public final class a0_2 {
    private a0_2() {
    }

    public static LifecycleCoroutineScope f(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** SavedStateHandleSupport.getSavedStateHandlesVM(owner) (app.startup.StartupTask kind 4). */
    public static Object g(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }

    public static Object j(Lifecycle lifecycle, Lifecycle.State state, boolean dispatchNeeded,
            CoroutineDispatcher lifecycleDispatcher, Function0 block, Continuation continuation) {
        return WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, state, dispatchNeeded,
                lifecycleDispatcher, block, continuation);
    }
}
