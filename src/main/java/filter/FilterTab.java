package filter;

import app.tabs2.ListRefresher;

import com.google.android.material.tabs.TabLayout;
import com.zennodor.stay.R;

import databinding.ListBinding;

/**
 * Filter lists page in the list-tab frame. Unlike the main pages it is not a standard tab: the
 * header shows the navigation icon instead of the profile, and the highlight icon is shown to
 * signed-in members (see ListRefresher.isStandardTab / isSpecialTab). Its tabs show the enabled
 * and the disabled lists (FilterTabListener kind 1); the header action opens the add sheet.
 */
public final class FilterTab extends ListRefresher {
    @Override
    public void initViews() {
        super.initViews();
        ListBinding binding = (ListBinding) getBinding();
        binding.actionText.setText(R.string.add);
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.addOnTabSelectedListener(new FilterTabListener(1, this));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.status_enabled));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.status_disabled));
    }
}
