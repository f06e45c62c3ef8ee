// Stand-in for the shrunk name of kotlinx.coroutines.android.HandlerContext (Dispatchers.Main; humanized as handler.ActiveStateChecker):
// e = immediate, O() = isDispatchNeeded; dispatches and delays through the real main dispatcher.
package d8;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class c_2 extends MainCoroutineDispatcher implements Delay {
    private final MainCoroutineDispatcher main;
    /** immediate */
    public final c_2 e;
    /** immediate, under its humanized name */
    public final c_2 immediate;

    private c_2(MainCoroutineDispatcher main, c_2 immediate) {
        this.main = main;
        this.e = immediate != null ? immediate : this;
        this.immediate = this.e;
    }

    public static c_2 of(MainCoroutineDispatcher main) {
        MainCoroutineDispatcher immediate = main.getImmediate();
        return immediate == main ? new c_2(main, null) : new c_2(main, new c_2(immediate, null));
    }

    /** isDispatchNeeded, the context being unused by the handler dispatcher */
    public boolean O() {
        return main.isDispatchNeeded(EmptyCoroutineContext.INSTANCE);
    }

    /** isDispatchNeeded, under its humanized name */
    public boolean isDispatchNeeded() {
        return O();
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return e;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return main.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        main.dispatch(context, block);
    }

    // Delays run on the main looper, as with the real main dispatcher, not on a background timer.
    @Override
    public Object delay(long timeMillis, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return ((Delay) main).delay(timeMillis, continuation);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super kotlin.Unit> continuation) {
        ((Delay) main).scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return ((Delay) main).invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public String toString() {
        return main.toString();
    }
}
