package filter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.script.ui.UserscriptListFragment;

import com.google.android.material.tabs.TabLayout;
import com.zennodor.stay.R;

/**
 * Switches the page in tab_content of a tab page when a tab is picked. Kind 6, the userscripts
 * page: tab 0 lists the enabled scripts, tab 1 the disabled ones (UserscriptListFragment with
 * argument "state"); another tab has no list page here and clears the content.
 */
public final class FilterTabListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Fragment owner;

    public FilterTabListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentManager fragmentManager = this.owner.getChildFragmentManager();
        Fragment page = pageFor(tab.getPosition());
        if (page == null) {
            Fragment current = fragmentManager.findFragmentById(R.id.tab_content);
            if (current != null) {
                fragmentManager.beginTransaction().remove(current).commitAllowingStateLoss();
            }
            return;
        }
        fragmentManager.beginTransaction().replace(R.id.tab_content, page).commitAllowingStateLoss();
    }

    private Fragment pageFor(int position) {
        if (this.kind == 6 && (position == 0 || position == 1)) {
            UserscriptListFragment list = new UserscriptListFragment();
            Bundle args = new Bundle();
            args.putBoolean("state", position == 0);
            list.setArguments(args);
            return list;
        }
        return null;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
