package app.tabs2;

import androidx.fragment.app.Fragment;

import com.zennodor.stay.R;

/** Home page: the home apps grid, shown in the page's content container under the profile header. */
public final class HomeFragment extends ListRefresher {
    @Override
    public void initViews() {
        super.initViews();
        Fragment page = new app.browser.ViewHolder();
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).presenter = this;
        }
        // The grid's add control opens the add-app sheet (NavClickListener kind 0) once the grid has its views.
        page.getViewLifecycleOwnerLiveData().observe(this, owner -> {
            if (owner != null) {
                page.requireView().findViewById(R.id.home_add).setOnClickListener(new app.browser.NavClickListener((app.browser.ViewHolder) page, 0));
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.content_container, page).commit();
        // The header's Scan button opens the scanner (NavClickListener's default kind) for the home apps page.
        binding.actionText.setOnClickListener(new app.browser.NavClickListener((app.browser.ViewHolder) page, 2));
    }
}
