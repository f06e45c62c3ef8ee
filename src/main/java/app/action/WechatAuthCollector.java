/*
 * Collects each Event from a flow and hands it to an EventTask once the host lifecycle is at least
 * CREATED. When dispatchNeeded is false and the state already allows it, the task runs inline;
 * otherwise collection suspends through the lifecycle helper.
 */
package app.action;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleDestroyedException;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.WithLifecycleStateKt;

import app.events.EventTask;
import host.HostLifecycleOwner;

import com.zennodor.stay.util.Event;

import java.util.Map;

public final class WechatAuthCollector implements kotlinx.coroutines.flow.FlowCollector {
  public final HostLifecycleOwner hostActivity;

  public WechatAuthCollector(HostLifecycleOwner hostActivity) {
    this.hostActivity = hostActivity;
  }

  @Override
  public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
    Event event = (Event) value;
    Lifecycle lifecycle = hostActivity.getLifecycle();
    Lifecycle.State minState = Lifecycle.State.CREATED;
    if (minState.compareTo(minState) < 0) {
      String message = "target state must be CREATED or greater, found " + minState;
      throw new IllegalArgumentException(message.toString());
    }
    d8.c_2 mainDispatcher = h8.o_2.a.e;
    continuation.getContext();
    boolean dispatchNeeded = mainDispatcher.O();
    if (!dispatchNeeded) {
      // The cast needs the host lifecycle to be a LifecycleRegistry; a DESTROYED owner ends
      // collection with LifecycleDestroyedException instead of running the task.
      Lifecycle.State currentState = ((LifecycleRegistry) lifecycle).getCurrentState();
      if (currentState == Lifecycle.State.DESTROYED) {
        throw new LifecycleDestroyedException();
      }
      // Already at least CREATED: handle the event directly
      if (currentState.compareTo(minState) >= 0) {
        new EventTask(1, event).invoke();
        return kotlin.Unit.INSTANCE;
      }
    }
    // Suspends until the state reaches CREATED and then runs the task; a COROUTINE_SUSPENDED
    // result is returned unchanged so the coroutine can resume later.
    Object result = WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, minState, dispatchNeeded, mainDispatcher, new EventTask(1, event), continuation);
    if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return kotlin.Unit.INSTANCE;
  }
}
