package settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zennodor.stay.util.Event;

import app.web.EventBus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Block launched by more.SettingActivity in its lifecycleScope as new SettingEventSubscriber(owner,
 * minState, continuation, listener): while the owner lives it listens to Event.AppThemeDidChange and then
 * closes the settings sheet and its host (the screens below are drawn again in the new theme).
 */
public class SettingEventSubscriber implements Function2 {
    public final LifecycleOwner owner;
    public final Lifecycle.State minState;
    public final SettingCloseListener listener;

    public SettingEventSubscriber(LifecycleOwner owner, Lifecycle.State minState, Continuation continuation, SettingCloseListener listener) {
        this.owner = owner;
        this.minState = minState;
        this.listener = listener;
    }

    /** The event that closes the sheet. */
    protected String eventName() {
        return Event.AppThemeDidChange.class.getSimpleName();
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EventBus.emitEvent(eventName(), owner, event -> {
            if (owner.getLifecycle().getCurrentState().isAtLeast(minState)) {
                listener.onClose();
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
