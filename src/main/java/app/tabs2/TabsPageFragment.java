package app.tabs2;

import com.zennodor.stay.R;

/** Tabs page: spaces, tabs and bookmarks, shown in the page's content container under the profile header. */
public final class TabsPageFragment extends ListRefresher {
    @Override
    public void initViews() {
        super.initViews();
        BaseFragment page = new app.bookmarks2.TabsFragment();
        page.presenter = this;
        getChildFragmentManager().beginTransaction().replace(R.id.content_container, page).commit();
    }
}
