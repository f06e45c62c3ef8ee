package app.web;

import com.zennodor.stay.util.Event;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The coroutine body of EventBus.fromName: emits the event into the flow of the given name. */
public final class SyncUserScriptDao extends SuspendLambda implements Function2<Object, Object, Object> {

    private final String eventName;
    private final Event event;
    private int label;

    public SyncUserScriptDao(String eventName, Event event, Continuation<Object> completion) {
        super(2, completion);
        this.eventName = eventName;
        this.event = event;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SyncUserScriptDao(eventName, event, (Continuation<Object>) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SyncUserScriptDao) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (EventBus.getFlow(eventName).emit(event, this) == suspended) {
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
