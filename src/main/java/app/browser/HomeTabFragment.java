/*
 * Sets up a single-tab header. It shows the default title, adds one default tab to a tab layout
 * that is then hidden, and turns the action button into a back arrow whose clicks go through a
 * dispatch listener.
 */
package app.browser;

import app.databinding.HomeTabBinding;

import app.click.DispatchClickListener;

import android.os.Bundle;

import com.zennodor.stay.R;

import com.google.android.material.tabs.TabLayout;

import base.BaseFragment;

import filter.TabSelectListener;

import com.google.android.material.tabs.TabLayout;

public final class HomeTabFragment extends BaseFragment<HomeTabBinding> {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments();
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        HomeTabBinding binding = (HomeTabBinding)this.getBinding();
        String title = this.getString(R.string.tab_title_default);
        binding.titleText.setText(title);
        TabLayout tabLayout = ((HomeTabBinding)this.getBinding()).tabLayout;
        // The listener is added before the tab, so it is already in place when addTab selects the
        // first tab.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(3, this));
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(R.string.tab_category_default);
        tabLayout.addTab(tab);
        // 8 and 0 are View.GONE and View.VISIBLE: the tab layout is hidden while the action button
        // is shown.
        tabLayout.setVisibility(8);
        ((HomeTabBinding)this.getBinding()).actionButton.setVisibility(0);
        ((HomeTabBinding)this.getBinding()).actionButton.setImageResource(R.drawable.left_arrow_back);
        HomeTabBinding actionBinding = (HomeTabBinding) this.getBinding();
        DispatchClickListener clickListener = new DispatchClickListener(16, this);
        actionBinding.actionButton.setOnClickListener(clickListener);
    }

    @Override
    public final boolean onBackPressed() {
        // Always reports the back press as handled to its caller.
        return true;
    }
}
