/*
 * Base fragment that builds its view from a view binding and registers itself on the event bus.
 * onCreateView makes sure there is a parent, stores the inflated binding and lets the subclass set
 * up its views. It then registers one callback for each event name the subclass lists.
 */
package app.tabs2;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import app.handler.CallbackHandler;
import app.web.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public abstract class BaseFragment2<VB extends ViewBinding> extends Fragment {

    /**
     * Null until onCreateView assigns it, and getBinding throws while it is null.
     */
    public VB binding;

    public abstract void initViews();

    public abstract ViewBinding inflateBinding(ViewGroup viewGroup);

    /**
     * Null by default, which registers no events.
     */
    public List getEventNames() {
        return null;
    }

    public void onReady() {
    }

    public final VB getBinding() {
        VB viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With no container given, a new FrameLayout that fills its parent is built, so
        // inflateBinding always gets a group.
        if (viewGroup == null) {
            viewGroup = new FrameLayout(requireContext());
            viewGroup.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
        this.binding = (VB) inflateBinding(viewGroup);
        initViews();
        Iterable<String> eventNames = getEventNames();
        if (eventNames != null) {
            for (String str : eventNames) {
                EventBus.emitEvent(str, this, new CallbackHandler(12, this));
            }
        }
        return getBinding().getRoot();
    }
}
