/*
 * Hosts the plugins screen: it sets a title and a tab bar with an installed tab and a store tab.
 * The TabSelectListener holding this fragment is registered before any tab is added. It therefore
 * also sees the selection TabLayout makes when the first tab goes into the empty bar.
 */
package app.ui.plugin;

import databinding.PluginTabsBinding;

import android.os.Bundle;

import com.zennodor.stay.R;

import base.BaseFragment;

import filter.TabSelectListener;

public final class PluginTabsFragment extends BaseFragment<PluginTabsBinding> {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getArguments();
    }

    /**
     * Together with shouldCache, this answers no to both of the base fragment's auto-refresh and
     * caching checks.
     */
    @Override
    public final boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final void setupViews() {
        // The base setup runs first, before the title and tabs are set.
        super.setupViews();

        ((PluginTabsBinding) getBinding()).title.setText(getString(R.string.label_plugins));

        PluginTabsBinding binding = (PluginTabsBinding) getBinding();
        binding.tabLayout.addOnTabSelectedListener(new TabSelectListener(5, this));

        PluginTabsBinding binding2 = (PluginTabsBinding) getBinding();
        com.google.android.material.tabs.TabLayout.Tab tab = ((PluginTabsBinding) getBinding()).tabLayout.newTab();
        tab.setText(R.string.label_plugins_installed);
        // Installed is added first, at position 0; store follows at position 1.
        binding2.tabLayout.addTab(tab);

        PluginTabsBinding binding3 = (PluginTabsBinding) getBinding();
        com.google.android.material.tabs.TabLayout.Tab tab2 = ((PluginTabsBinding) getBinding()).tabLayout.newTab();
        tab2.setText(R.string.label_plugins_store);
        binding3.tabLayout.addTab(tab2);
    }
}
