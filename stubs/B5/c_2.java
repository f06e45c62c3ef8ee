// Stand-in for the shrunk merged lambda class B5.c_2; its only kind used here (5) is the fold step of
// kotlin.coroutines.CoroutineContext.plus: (accumulated context, element) -> accumulated + element.
package B5;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("rawtypes")
public final class c_2 implements Function2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        return ((CoroutineContext) acc).plus((CoroutineContext) element);
    }
}
