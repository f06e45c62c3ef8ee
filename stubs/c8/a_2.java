// Stand-in for the shrunk name of kotlinx.coroutines.AbstractCoroutine: Q = start(start, receiver, block); hands on to it.
package c8;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineStart;

public abstract class a_2 extends AbstractCoroutine<Object> {
    public a_2(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
    }

    /** start(start, receiver, block) */
    public final void Q(CoroutineStart start, Object receiver, Function2 block) {
        start(start, receiver, block);
    }
}
