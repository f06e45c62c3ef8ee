/*
 * Adds a presenter and three event lists to the base fragment. After the parent onCreateView has
 * inflated and registered, one EventHandler is subscribed per name: refresh events with kind 0,
 * clear events with kind 1 and counter events with kind 2.
 */
package app.tabs2;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.web.BlockPageConfig;
import app.web.EventBus;

import java.util.List;

public abstract class BaseFragment<VB extends ViewBinding> extends BaseFragment2<VB> {
    /**
     * Read by every EventHandler branch; while null, those handlers do nothing.
     */
    public ListRefresher presenter;

    /** The tab page holding this page, when it is one: list pages leave its edit (selection) mode after a batch action. */
    public base.PageHost host;
    public base.BaseFragment containerFragment;

    public int getTitleResId() {
        return 0;
    }
    /**
     * A null list, the default here and in the two getters around it, registers nothing for that
     * kind.
     */
    public List getClearEvents() {
        return null;
    }

    public List getCounterEvents() {
        return null;
    }

    public List getRefreshEvents() {
        return null;
    }

    public void onPendingEvent() {
    }

    public void onRefresh() {
    }

    public void onSwitched(boolean z) {
    }

    public final void dispatchPendingEvent() {
        // onPendingEvent runs only while the static BlockPageConfig.showHidden flag is set.
        if (BlockPageConfig.showHidden) {
            onPendingEvent();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The parent runs first, so the binding is set and initViews has run before these
        // subscriptions are added.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.host = getParentFragment() instanceof base.PageHost ? (base.PageHost) getParentFragment() : null;
        this.containerFragment = getParentFragment() instanceof base.BaseFragment ? (base.BaseFragment) getParentFragment() : null;
        Iterable<String> refreshEvents = getRefreshEvents();
        if (refreshEvents != null) {
            for (String str : refreshEvents) {
                EventBus.emitEvent(str, this, new EventHandler(this, 0));
            }
        }
        Iterable<String> clearEvents = getClearEvents();
        if (clearEvents != null) {
            for (String str2 : clearEvents) {
                EventBus.emitEvent(str2, this, new EventHandler(this, 1));
            }
        }
        Iterable<String> counterEvents = getCounterEvents();
        if (counterEvents != null) {
            for (String str3 : counterEvents) {
                EventBus.emitEvent(str3, this, new EventHandler(this, 2));
            }
        }
        return onCreateView;
    }
}
