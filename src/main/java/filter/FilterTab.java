package filter;

import app.tabs2.ListRefresher;

import com.zennodor.stay.R;

/**
 * Filter lists page in the list-tab frame. Unlike the main pages it is not a standard tab: the
 * header shows the navigation icon instead of the profile, and the highlight icon is shown to
 * signed-in members (see ListRefresher.isStandardTab / isSpecialTab).
 */
public final class FilterTab extends ListRefresher {
    @Override
    public void initViews() {
        super.initViews();
        getChildFragmentManager().beginTransaction().replace(R.id.content_container, new FilterListFragment()).commit();
    }
}
