package app.tabs2;

import androidx.fragment.app.Fragment;

import com.zennodor.stay.R;

/** More page: the settings, shown in the page's content container under the profile header. */
public final class MoreFragment extends ListRefresher {
    @Override
    public void initViews() {
        super.initViews();
        Fragment page = new app.ui.settings.SettingsContentFragment();
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).presenter = this;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.content_container, page).commit();
    }
}
