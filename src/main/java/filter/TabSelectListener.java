package filter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.zennodor.stay.R;

import app.bookmarks2.BookmarkFragment;
import app.bookmarks2.SpaceFragment;
import app.download.adapter.FolderListFragment;
import app.download.adapter.TaskListFragment;

/**
 * Tab switch of the tab pages that keep one child page per tab in their tab_content frame, by
 * kind: 1 the downloads page (DownloadTabsFragment: downloading tasks, downloaded folders);
 * 7 the tabs page (TabsFragment: open tabs by space, bookmarks from the root folder, the history
 * calendar app.sheet.BookmarkFragment); 3 the apps home tab (HomeTabFragment), one
 * category whose grid is the page itself, so nothing is switched; 5 the plugins page
 * (PluginTabsFragment: installed extensions, plugin store).
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Fragment owner;

    public TabSelectListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment page = pageFor(tab.getPosition());
        FragmentManager fragmentManager = this.owner.getChildFragmentManager();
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
        if (this.kind == 1) {
            return position == 0 ? new TaskListFragment() : new FolderListFragment();
        }
        if (this.kind == 5) {
            // PluginTabsFragment: installed extensions, then the plugin store.
            return position == 0 ? new app.ui.plugin.ExtensionsFragment() : new app.ui.plugin.PluginListFragment();
        }
        if (this.kind == 3) {
            // HomeTabFragment: one category tab, its grid is the page itself.
            return null;
        }
        switch (position) {
            case 0:
                return new SpaceFragment();
            case 1: {
                BookmarkFragment bookmarks = new BookmarkFragment();
                Bundle args = new Bundle();
                args.putString("parentId", "");
                bookmarks.setArguments(args);
                return bookmarks;
            }
            case 2:
                return new app.sheet.BookmarkFragment();
            default:
                return null;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
