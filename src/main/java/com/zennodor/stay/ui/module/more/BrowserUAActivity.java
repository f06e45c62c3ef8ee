/*
 * Shows browser user-agent options in a RecyclerView. initViews sets the title and back action,
 * creates the adapter with a callback bound to this screen, and attaches it with a vertical linear
 * layout. It then launches an observer coroutine and loads the options. Each call to
 * loadUserAgents starts a separate loader coroutine.
 */
package com.zennodor.stay.ui.module.more;

import databinding.BrowserUABinding;

import app.callback.ComponentHolder;

import app.click.BrowserOptionAdapter;

import app.handler.CallbackHandler;

import app.ui.settings.BrowserUaLoader;

import settingsui.BrowserUaObserver;

import app.web.EventBus;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tabs2.BaseActivity;

import coroutines.CoroutineScopeKt;

import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;

import java.util.concurrent.ConcurrentHashMap;

import androidx.viewbinding.ViewBinding;

public final class BrowserUAActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in initViews and null before that; the null check below throws with the field's
     * name.
     */
    public BrowserOptionAdapter uaAdapter;

    @Override
    public final void initViews() {
        TitleBar titleBar = ((BrowserUABinding) getBinding()).titleBar;
        String string = titleBar.getResources().getString(R.string.user_agent_screen_title);
        titleBar.titleText.setText(string);
        ((BrowserUABinding) getBinding()).titleBar.setBackListener(new ComponentHolder(27, this));
        // The adapter is created and attached before either coroutine is launched.
        this.uaAdapter = new BrowserOptionAdapter(this, new CallbackHandler(24, this));
        BrowserOptionAdapter adapter = this.uaAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uaAdapter");
            throw null;
        }
        ((BrowserUABinding) getBinding()).recyclerView.setAdapter(adapter);
        ((BrowserUABinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ConcurrentHashMap concurrentHashMap = EventBus.flows;
        // The observer is launched before the first load starts.
        CoroutineScopeKt.launch(a0_2.f(this), null, new BrowserUaObserver(this, null, this), 3);
        loadUserAgents();
    }

    @Override
    public final ViewBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.browser_ua, (ViewGroup) null, false);
        // i tracks the id being looked up, so a missing titleBar is reported by its own resource
        // name.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) b_2.n(inflate, R.id.recyclerView);
        if (recyclerView != null) {
            i = R.id.titleBar;
            TitleBar titleBar = (TitleBar) b_2.n(inflate, R.id.titleBar);
            if (titleBar != null) {
                return new BrowserUABinding((LinearLayout) inflate, recyclerView, titleBar);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void loadUserAgents() {
        // Each call launches a new loader coroutine, and nothing here cancels an earlier one, so
        // repeated calls can overlap.
        CoroutineScopeKt.launch(a0_2.f(this), null, new BrowserUaLoader(this, null), 3);
    }
}
