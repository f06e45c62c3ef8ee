/*
 * Kotlin suspend-lambda state machine: invoke builds a fresh instance through create and runs
 * invokeSuspend, whose label records how far the body got. On the first run it subscribes a
 * collector to EventBus.getFlow(eventName) that passes each value to callback. If collect
 * suspends, the coroutine machinery later resumes invokeSuspend with label 1, which only rethrows
 * a failure and finishes.
 */
package app.web;

import androidx.lifecycle.LifecycleOwner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The coroutine body of EventBus.emitEvent, run in the owner's lifecycle scope: hands every event
 * of the named flow to the callback until that scope ends (the owner is destroyed).
 */
public final class EventCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    private final String eventName;
    private final LifecycleOwner owner;
    private final Function1 callback;
    /**
     * 0 before the first run, 1 once collection has started; any other value reaches the default
     * branch and throws.
     */
    private int label;

    public EventCollector(String eventName, LifecycleOwner owner, Function1 callback, Continuation<Object> completion) {
        super(2, completion);
        this.eventName = eventName;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets its own instance bound to the new completion, so its label starts at 0.
        return (Continuation) new EventCollector(eventName, owner, callback, (Continuation<Object>) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((EventCollector) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before collecting so that a resume after suspension takes the case 1 branch.
                label = 1;
                FlowCollector<Object> collector = new FlowCollector<Object>() {
                    @Override
                    public Object emit(Object value, Continuation<? super Unit> continuation) {
                        // The callback's return value is dropped; emit returns Unit without ever
                        // suspending.
                        callback.invoke(value);
                        return Unit.INSTANCE;
                    }
                };
                if (EventBus.getFlow(eventName).collect(collector, this) == suspended) {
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
