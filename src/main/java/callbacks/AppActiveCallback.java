package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import watcher.ActiveStateWatcher;

/** The EventBus callback for Event.AppBecomeActive: hands each event to the ActiveStateWatcher. */
public final class AppActiveCallback implements Function1 {
    public final ActiveStateWatcher watcher;

    public AppActiveCallback(ActiveStateWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final Object invoke(Object event) {
        watcher.onAppActive();
        return Unit.INSTANCE;
    }
}
