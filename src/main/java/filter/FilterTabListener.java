package filter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.click.DispatchClickListener;
import app.script.ui.UserscriptListFragment;

import com.google.android.material.tabs.TabLayout;
import com.zennodor.stay.R;

import databinding.ListBinding;

/**
 * Switches the page in tab_content of a tab page when a tab is picked. Kind 6, the userscripts
 * page: tab 0 lists the enabled scripts, tab 1 the disabled ones (UserscriptListFragment with
 * argument "state"); another tab has no list page here and clears the content. Kind 1, the filter
 * lists page (FilterTab): the same two pages of FilterListFragment in its content_container, whose
 * header action then opens the add sheet for the page shown (DispatchClickListener kind 9).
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
        int container = this.kind == 1 ? R.id.content_container : R.id.tab_content;
        if (page == null) {
            Fragment current = fragmentManager.findFragmentById(container);
            if (current != null) {
                fragmentManager.beginTransaction().remove(current).commitAllowingStateLoss();
            }
            return;
        }
        fragmentManager.beginTransaction().replace(container, page).commitAllowingStateLoss();
        if (this.kind == 1) {
            ((ListBinding) ((FilterTab) this.owner).getBinding()).actionText.setOnClickListener(new DispatchClickListener(9, page));
        }
    }

    private Fragment pageFor(int position) {
        if (this.kind == 6 && (position == 0 || position == 1)) {
            UserscriptListFragment list = new UserscriptListFragment();
            Bundle args = new Bundle();
            args.putBoolean("state", position == 0);
            list.setArguments(args);
            return list;
        }
        if (this.kind == 1 && (position == 0 || position == 1)) {
            FilterListFragment list = new FilterListFragment();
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
