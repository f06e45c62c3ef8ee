// Stand-in for the humanized name of kotlinx.coroutines CoroutineScope(context) and launch$default (BuildersKt): hands on to them.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CoroutineScopeKt {
    private CoroutineScopeKt() {
    }

    /** launch$default(scope, context, block, mask) */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return c8.x_2.k(scope, context, block, mask);
    }

    /** CoroutineScope(context) */
    public static CoroutineScope create(CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }

    /** CoroutineScope(context) */
    public static CoroutineScope createScope(CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }
}
