/*
 * Supplies the fragments of a ViewPager2 bound to a FragmentActivity: the pager asks getItemCount
 * for the number of pages and createFragment for each page when it first needs it.
 */
package app.click;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tabs2.HomeFragment;
import app.tabs2.MoreFragment;
import app.tabs2.TabsPageFragment;

/** The main pager's three pages, in the order of TabInfo's indexes. */
public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new TabsPageFragment();
            case 2:
                return new MoreFragment();
            // Position 0, and any position other than 1 or 2, gets the home page.
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
