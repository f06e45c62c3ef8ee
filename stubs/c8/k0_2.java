// Stand-in for the shrunk name of kotlinx.coroutines.StandaloneCoroutine (the coroutine that launch() starts; private in the library).
package c8;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class k0_2 extends a_2 {
    public k0_2(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
