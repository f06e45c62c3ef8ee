/*
 * Shows the plugin store list. setupViews wires a PluginListAdapter into a single-column
 * RecyclerView with spacing, starts a coroutine running ConnectCallback, and then calls loadData.
 * loadData asks ApiClient for "/plugin/android-list" with no parameters. It passes a
 * CallbackHandler built with this fragment and an error-logging lambda for failures.
 */
package app.ui.plugin;

import databinding.PluginListBinding;

import collections.EmptyMap;

import app.browser.tab.SpacingItemDecoration;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.R;

import coroutines.CoroutineScopeKt;

import pluginadapter.PluginListAdapter;

import app.web.ViewUtils;

import api.ApiClient;

import app.callbacks.ErrorLoggingLambda;

import app.handler.CallbackHandler;

import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;

public final class PluginListFragment extends BaseBindingFragment<PluginListBinding> {
    public PluginListAdapter pluginAdapter;

    @Override
    public final void setupViews() {
        this.pluginAdapter = new PluginListAdapter(1);

        ((PluginListBinding) getBinding()).recyclerView.setAdapter(this.pluginAdapter);

        PluginListBinding binding3 = (PluginListBinding) getBinding();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        binding3.recyclerView.setLayoutManager(manager);

        PluginListBinding binding = (PluginListBinding) getBinding();
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(ViewUtils.dp(20), 2));

        // ConnectCallback receives this fragment both as its first and as its third argument.
        CoroutineScopeKt.launch(a0_2.f(this), null, new ConnectCallback(this, null, this), 3);

        loadData();
    }

    @Override
    public final void loadData() {
        // Each call sends a new request with an empty parameter map. Replies go to the
        // CallbackHandler that holds this fragment, and errors go to ErrorLoggingLambda.
        ApiClient.request("/plugin/android-list", EmptyMap.EMPTY,
                new CallbackHandler(26, this), new ErrorLoggingLambda(23), 4);
    }

    @Override
    public final ViewBinding createViewHolder(ViewGroup parent) {
        View rootView = getLayoutInflater().inflate(R.layout.plugin_list, parent, false);
        // The recycler view is the only required child. When it is missing, inflation fails with
        // its resource name in the message.
        RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new PluginListBinding((LinearLayout) rootView, recyclerView);
        }
    }
}
