/*
 * Suspend-lambda state machine with three labels: 0 starts the delay, 1 is the resume after delay
 * suspended, 2 is the resume after emit suspended. Cases 0 and 1 both break out of the switch into
 * the shared emit step, so the event is emitted whether or not the delay suspended. The flow is
 * looked up by the event's runtime simple class name, so each subclass emits under its own name.
 */
package app.web;

import com.zennodor.stay.util.Event;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * The coroutine body of EventBus.postDelayed and fromName (delay 0): waits delayMillis, then emits
 * the event into the flow named after its class (the name subscribers pass, e.g.
 * Event.TabDidChange.getName()).
 */
public final class M3u8State extends SuspendLambda implements Function2<Object, Object, Object> {

    private final long delayMillis;
    private final Event event;
    private int label;

    public M3u8State(long delayMillis, Event event, Continuation<Object> completion) {
        super(2, completion);
        this.delayMillis = delayMillis;
        this.event = event;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new M3u8State(delayMillis, event, (Continuation<Object>) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((M3u8State) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // When delay finishes without suspending, e.g. delayMillis of 0 or less, control
                // falls through to the emit in the same call.
                if (DelayKt.delay(delayMillis, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Set before emitting so that a resume after emit suspends lands in case 2 and only
        // finishes.
        label = 2;
        if (EventBus.getFlow(event.getClass().getSimpleName()).emit(event, this) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
