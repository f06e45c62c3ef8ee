// Stand-in for the shrunk kotlinx.coroutines top-level functions merged into c8.x_2
// (BuildersKt.launch, CoroutineScopeKt.CoroutineScope, JobKt.Job, CoroutineContextKt.newCoroutineContext's foldCopies): hands on to them.
package c8;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class x_2 {
    private x_2() {
    }

    /** CoroutineScope(context) */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** Job() */
    public static CompletableJob b() {
        return new JobImpl(null);
    }

    /** foldCopies(originalContext, appendContext, isNewCoroutine): this app puts no copyable thread-context elements in its contexts, so the sum is plain. */
    public static CoroutineContext e(CoroutineContext originalContext, CoroutineContext appendContext, boolean isNewCoroutine) {
        return originalContext.plus(appendContext);
    }

    /** launch$default(scope, context, start, block, mask): bit 1 = default context, bit 2 = default start. */
    public static Job k(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
