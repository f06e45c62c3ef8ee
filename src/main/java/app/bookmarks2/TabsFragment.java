/*
 * Shows a titled screen with three tabs, in the order open tabs, bookmarks, history. Selection
 * changes go to a TabSelectListener of kind 7. Back navigation and swiping are refused while the
 * third tab is selected.
 */
package app.bookmarks2;

import com.zennodor.stay.R;
import android.os.Bundle;

import base.BaseFragment;

import binding.JsonUtils;

import com.google.android.material.tabs.TabLayout;

import filter.TabSelectListener;

public final class TabsFragment extends BaseFragment<JsonUtils> {
    @Override
    public final void setupView() {
        super.setupView();
        ((JsonUtils) getBinding()).titleView.setText(getString(R.string.suggest_tabs));
        TabLayout tabLayout = ((JsonUtils) getBinding()).tabLayout;
        // The listener is added before any tab, so the automatic selection of the first tab added
        // is also delivered to it.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(7, this));
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(R.string.suggest_open_tabs);
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(R.string.suggest_bookmarks);
        tabLayout.addTab(secondTab);
        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(R.string.suggest_history);
        tabLayout.addTab(thirdTab);
    }

    @Override
    public final boolean isBackAllowed() {
        // Index 2 is the history tab, the third one added. When no tab is selected, the position
        // is -1, so back is allowed.
        return ((JsonUtils) getBinding()).tabLayout.getSelectedTabPosition() != 2;
    }

    @Override
    public final boolean isSwipeEnabled() {
        // This uses the same test as isBackAllowed, so swiping is disabled exactly when back is
        // refused.
        return ((JsonUtils) getBinding()).tabLayout.getSelectedTabPosition() != 2;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getArguments();
    }

    @Override
    public final boolean shouldShowTitle() {
        return true;
    }
}
