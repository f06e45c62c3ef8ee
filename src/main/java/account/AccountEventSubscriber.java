package account;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zennodor.stay.ui.module.account.OldAccountActivity;
import com.zennodor.stay.util.Event;

import app.web.EventBus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Block launched by OldAccountActivity in its lifecycleScope as new AccountEventSubscriber(owner, minState,
 * continuation, activity): while the owner lives, Event.UserInfoChanged (profile synced or edited) makes
 * the screen read the profile again; Event.UserDidLogout closes it.
 */
public final class AccountEventSubscriber implements Function2 {
    public final LifecycleOwner owner;
    public final Lifecycle.State minState;
    public final OldAccountActivity activity;

    public AccountEventSubscriber(LifecycleOwner owner, Lifecycle.State minState, Continuation continuation, OldAccountActivity activity) {
        this.owner = owner;
        this.minState = minState;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EventBus.emitEvent(Event.UserInfoChanged.class.getSimpleName(), owner, event -> {
            OldAccountViewModel viewModel = (OldAccountViewModel) activity.getViewModel();
            if (viewModel != null && owner.getLifecycle().getCurrentState().isAtLeast(minState)) {
                viewModel.start();
            }
            return Unit.INSTANCE;
        });
        EventBus.emitEvent(Event.UserDidLogout.class.getSimpleName(), owner, event -> {
            if (!activity.isFinishing()) {
                activity.finish();
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
