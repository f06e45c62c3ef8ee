package functions;

import com.zennodor.stay.ui.widget.MyTabLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import views.Tab;

/**
 * Kotlin function reference with a bound receiver, created as new LifecycleWatcher(arity, receiver,
 * owner, name, signature, flags, kind). Kind 3: MyTabLayout::tabClick, invoked with the clicked Tab.
 */
public final class LifecycleWatcher extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public LifecycleWatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        if (kind == 3) {
            MyTabLayout.tabClick((MyTabLayout) this.receiver, (Tab) p1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
