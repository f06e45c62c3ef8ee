package app.ui.plugin;

import app.click.EventAction;
import app.web.EventBus;

import com.zennodor.stay.util.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The plugin store page's block, launched in its lifecycle scope: every PluginNotifyReloadData
 * event is handed to EventAction kind 11, which marks the named plugin of the page's list for
 * reload, until the page's scope ends (EventBus.emitEvent collects in that scope).
 */
public final class ConnectCallback implements Function2<Object, Object, Object> {
    public final PluginListFragment fragment;
    public final PluginListFragment owner;

    public ConnectCallback(PluginListFragment fragment, Continuation continuation, PluginListFragment owner) {
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        final PluginListFragment page = this.owner;
        EventBus.emitEvent(Event.PluginNotifyReloadData.Companion.getName(), page, value -> {
            new EventAction(value, 11, page).invoke();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
