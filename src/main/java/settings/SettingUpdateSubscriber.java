package settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zennodor.stay.util.Event;

import kotlin.coroutines.Continuation;

/**
 * Block launched by more.SettingActivity in its lifecycleScope as new SettingUpdateSubscriber(owner,
 * minState, continuation, listener): while the owner lives it listens to Event.UserDidLogout; the rows of
 * the sheet belong to the user who signed out, so the sheet and its host close.
 */
public final class SettingUpdateSubscriber extends SettingEventSubscriber {

    public SettingUpdateSubscriber(LifecycleOwner owner, Lifecycle.State minState, Continuation continuation, SettingCloseListener listener) {
        super(owner, minState, continuation, listener);
    }

    @Override
    protected String eventName() {
        return Event.UserDidLogout.class.getSimpleName();
    }
}
