package app.bookmarks2;

import android.os.Bundle;

import base.BaseFragment;

import binding.JsonUtils;

import com.google.android.material.tabs.TabLayout;

import filter.TabSelectListener;

public final class TabsFragment extends BaseFragment<JsonUtils> {
    @Override
    public final void setupView() {
        super.setupView();
        ((JsonUtils) getBinding()).titleView.setText(getString(2131821315));
        TabLayout tabLayout = ((JsonUtils) getBinding()).tabLayout;
        tabLayout.addOnTabSelectedListener(new TabSelectListener(7, this));
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(2131821293);
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(2131821286);
        tabLayout.addTab(secondTab);
        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(2131821291);
        tabLayout.addTab(thirdTab);
    }

    @Override
    public final boolean isBackAllowed() {
        return ((JsonUtils) getBinding()).tabLayout.getSelectedTabPosition() != 2;
    }

    @Override
    public final boolean isSwipeEnabled() {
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
