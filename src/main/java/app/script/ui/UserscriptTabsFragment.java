/*
 * Builds the userscripts screen header: a title, three filter tabs and a visible add button. Tabs
 * are added in the order enabled, disabled, all, so their positions are 0, 1 and 2. Selection
 * changes go to a FilterTabListener bound to this fragment. The add button's clicks go to a
 * DispatchClickListener.
 */
package app.script.ui;

import com.zennodor.stay.R;
import databinding.UserscriptTabsBinding;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.click.DispatchClickListener;
import base.BaseTabFragment;
import filter.FilterTabListener;

public final class UserscriptTabsFragment extends BaseTabFragment {
    @Override
    public final void initViews() {
        super.initViews();

        ((UserscriptTabsBinding) getBinding()).titleView.setText(getString(R.string.userscripts_title));

        TabLayout tabLayout = ((UserscriptTabsBinding) getBinding()).tabLayout;
        // Registered before any tab exists, so it also sees the selection TabLayout makes when the
        // first tab is added.
        tabLayout.addOnTabSelectedListener(new FilterTabListener(6, this));

        com.google.android.material.tabs.TabLayout.Tab filterTab = tabLayout.newTab();
        filterTab.setText(R.string.status_enabled);
        tabLayout.addTab(filterTab);

        filterTab = tabLayout.newTab();
        filterTab.setText(R.string.status_disabled);
        tabLayout.addTab(filterTab);

        filterTab = tabLayout.newTab();
        filterTab.setText(R.string.filter_all);
        tabLayout.addTab(filterTab);

        ((UserscriptTabsBinding) getBinding()).addButton.setVisibility(View.VISIBLE);
        ((UserscriptTabsBinding) getBinding()).addButton.setImageResource(R.drawable.ic_add_script);
        ((UserscriptTabsBinding) getBinding()).addButton.setOnClickListener(new DispatchClickListener(22, this));
    }

    @Override
    public final boolean isSwipeEnabled() {
        // Returns false while isInteractive returns true; both override base-class hooks.
        return false;
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getArguments();
    }
}
