package app.tabs2;

import androidx.fragment.app.Fragment;

import com.zennodor.stay.R;

/** Tabs page: spaces, tabs and bookmarks, shown in the page's content container under the profile header. */
public final class TabsPageFragment extends ListRefresher {
    @Override
    public void initViews() {
        super.initViews();
        Fragment page = new app.bookmarks2.TabsFragment();
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).presenter = this;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.content_container, page).commit();
    }

    /** The header's secondary icon reaches the selected sub-page's onRefresh (NavigationClickListener kind 5): Spaces opens category search. */
    @Override
    public boolean showsSecondaryAction() {
        return true;
    }
}
