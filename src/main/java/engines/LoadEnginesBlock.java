/*
 * A coroutine body that fills the engine screen once and then keeps it current. create copies the
 * activity and owner into a new instance for each run. invokeSuspend loads the list at once, then
 * registers a handler on the SearchEngineDidChange key with the owner.
 */
package engines;

import androidx.lifecycle.LifecycleOwner;

import app.web.EventBus;

import com.zennodor.stay.ui.module.more.engine.SearchEngineManageActivity;
import com.zennodor.stay.util.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * First load of the engine management screen: shows the engines and reloads them whenever an
 * engine changes (SearchEngineDidChange), for as long as the owner lives.
 */
public final class LoadEnginesBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchEngineManageActivity activity;
    public final LifecycleOwner owner;

    public LoadEnginesBlock(SearchEngineManageActivity activity, Continuation continuation, LifecycleOwner owner) {
        super(2, continuation);
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadEnginesBlock(this.activity, continuation, this.owner);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke builds a fresh instance and runs its body directly. The body never suspends, so
        // the result is always Unit.
        return ((LoadEnginesBlock) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final SearchEngineManageActivity activity = this.activity;
        // The list loads before the subscription, so the screen has data even if no change event
        // ever arrives.
        RefreshEnginesBlock.reload(activity);
        EventBus.subscribe(Event.SearchEngineDidChange.class.getSimpleName(), this.owner, event -> {
            // Events of another type posted under the same key are ignored.
            if (event instanceof Event.SearchEngineDidChange) {
                SearchEngineManageActivity.refreshEngines(activity);
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
