package app.ui.plugin;

import app.click.EventAction;
import app.web.EventBus;

import com.zennodor.stay.util.Event;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The plugin store page's coroutine body, run in its lifecycle scope: every PluginNotifyReloadData
 * event is handed to EventAction kind 11, which marks the named plugin of the page's list for
 * reload, until the page's scope ends.
 */
public final class ConnectCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PluginListFragment fragment;
    public final PluginListFragment owner;
    private int label;

    public ConnectCallback(PluginListFragment fragment, Continuation continuation, PluginListFragment owner) {
        super(2, continuation);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConnectCallback(this.fragment, completion, this.owner);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConnectCallback) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                final PluginListFragment page = this.owner;
                FlowCollector<Object> collector = new FlowCollector<Object>() {
                    @Override
                    public Object emit(Object value, Continuation<? super Unit> continuation) {
                        new EventAction(value, 11, page).invoke();
                        return Unit.INSTANCE;
                    }
                };
                if (EventBus.getFlow(Event.PluginNotifyReloadData.Companion.getName()).collect(collector, this) == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
