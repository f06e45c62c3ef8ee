package app.tabs2;

import com.zennodor.stay.R;

/** Home page: the home apps grid, shown in the page's content container under the profile header. */
public final class HomeFragment extends ListRefresher {
    @Override
    public void initViews() {
        super.initViews();
        BaseFragment page = new app.browser.ViewHolder();
        page.presenter = this;
        getChildFragmentManager().beginTransaction().replace(R.id.content_container, page).commit();
    }
}
