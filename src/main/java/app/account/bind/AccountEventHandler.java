/*
 * Collects events from a Kotlin flow for an account activity and reacts only once that activity's
 * lifecycle is at least CREATED. Kind 0 finishes the activity on a logout event, and any other
 * kind recreates it on a theme-change event. When the flag from O() is false and the lifecycle is
 * already at CREATED or beyond, the reaction runs inline. Otherwise an EventHandler with the
 * matching kind goes to suspendWithStateAtLeastUnchecked, which runs it once the state is reached.
 */
package app.account.bind;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleDestroyedException;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.WithLifecycleStateKt;

import com.zennodor.stay.ui.module.account.AccountActivity;
import com.zennodor.stay.util.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class AccountEventHandler implements FlowCollector {

    /**
     * Supplies the lifecycle whose state gates every reaction.
     */
    public final AccountActivity lifecycleOwner;

    /**
     * The activity that is finished or recreated; it need not be the same object as
     * lifecycleOwner.
     */
    public final AccountActivity parent;
    /**
     * 0 selects the logout reaction; every other value selects the theme-change reaction.
     */
    public final int kind;

    public AccountEventHandler(AccountActivity accountActivity, AccountActivity parent, int kind) {
        this.kind = kind;
        this.lifecycleOwner = accountActivity;
        this.parent = parent;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        Lifecycle.State state = Lifecycle.State.DESTROYED;
        AccountActivity accountActivity = this.parent;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        switch (this.kind) {
            case 0: {
                Event event = (Event) obj;
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                Lifecycle.State state2 = Lifecycle.State.CREATED;
                if (state2.compareTo(state2) < 0) {
                    String message = D.g_2.i("target state must be CREATED or greater, found ", state2);
                    throw new IllegalArgumentException(message.toString());
                }
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = c8.D_2.a;
                d8.c_2 dispatcher = h8.o_2.a.e;
                continuation.getContext();
                // This flag picks the path. False allows the inline state check below, and the
                // same flag is passed on as dispatchNeeded.
                boolean dispatchNeeded = dispatcher.O();
                if (!dispatchNeeded) {
                    Lifecycle.State state3 = ((LifecycleRegistry) lifecycle).getCurrentState();
                    // A DESTROYED lifecycle can never climb back to CREATED, so this throws
                    // instead of waiting forever.
                    if (state3 == state) {
                        throw new LifecycleDestroyedException();
                    }
                    // If the state is RESUMED, RESUMED.compareTo(CREATED) > 0 and the event is
                    // handled now. If the state is INITIALIZED, control falls through to the
                    // suspending call.
                    if (state3.compareTo(state2) >= 0) {
                        if (event instanceof Event.UserDidLogout) {
                            accountActivity.finish();
                        }
                        return unit;
                    }
                }
                // The EventHandler with kind 0 repeats the logout check once the lifecycle reaches
                // CREATED.
                Object result = WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, state2, dispatchNeeded, dispatcher, new EventHandler(event, accountActivity, 0), continuation);
                // Only the suspension marker is passed up; any other result is reported as Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                }
                return unit;
            }
            default: {
                Event event2 = (Event) obj;
                Lifecycle lifecycle2 = lifecycleOwner.getLifecycle();
                Lifecycle.State state5 = Lifecycle.State.CREATED;
                if (state5.compareTo(state5) < 0) {
                    String message2 = D.g_2.i("target state must be CREATED or greater, found ", state5);
                    throw new IllegalArgumentException(message2.toString());
                }
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher2 = c8.D_2.a;
                d8.c_2 dispatcher2 = h8.o_2.a.e;
                continuation.getContext();
                boolean dispatchNeeded2 = dispatcher2.O();
                if (!dispatchNeeded2) {
                    Lifecycle.State state6 = ((LifecycleRegistry) lifecycle2).getCurrentState();
                    if (state6 == state) {
                        throw new LifecycleDestroyedException();
                    }
                    if (state6.compareTo(state5) >= 0) {
                        // Events other than AppThemeDidChange are dropped here but still complete
                        // with Unit.
                        if (event2 instanceof Event.AppThemeDidChange) {
                            accountActivity.recreate();
                        }
                        return unit;
                    }
                }
                // Kind 1 on the EventHandler matches this branch's theme-change reaction.
                Object result2 = WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle2, state5, dispatchNeeded2, dispatcher2, new EventHandler(event2, accountActivity, 1), continuation);
                if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result2;
                }
                return unit;
            }
        }
    }
}
