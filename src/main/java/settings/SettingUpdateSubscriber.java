package settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zennodor.stay.util.Event;

import app.web.EventBus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Block launched by more.SettingActivity in its lifecycleScope as new SettingUpdateSubscriber(owner,
 * minState, continuation, listener): while the owner lives it listens to Event.UserDidLogout; the rows of
 * the sheet belong to the user who signed out, so the sheet and its host close.
 */
public final class SettingUpdateSubscriber implements Function2 {
    public final LifecycleOwner owner;
    public final Lifecycle.State minState;
    public final SettingCloseListener listener;

    public SettingUpdateSubscriber(LifecycleOwner owner, Lifecycle.State minState, Continuation continuation, SettingCloseListener listener) {
        this.owner = owner;
        this.minState = minState;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EventBus.emitEvent(Event.UserDidLogout.class.getSimpleName(), owner, event -> {
            if (owner.getLifecycle().getCurrentState().isAtLeast(minState)) {
                listener.onClose();
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
