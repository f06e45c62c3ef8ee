/*
 * Tab listener of a screen with a TabLayout; kind picks the screen. Kind 2, DownloadedListActivity:
 * tab 0 lists the finished media (video) downloads of the folder, tab 1 the finished file downloads.
 * Kind 4, SearchEngineManageActivity: tab 0 lists the active engines, tab 1 the inactive ones.
 */
package common;

import app.download.MediaType;

import com.google.android.material.tabs.TabLayout;
import com.zennodor.stay.ui.module.download.DownloadedListActivity;
import com.zennodor.stay.ui.module.more.engine.SearchEngineManageActivity;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object owner;

    public TabSelectionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (this.kind == 2) {
            ((DownloadedListActivity) this.owner).runTaskAction(tab.getPosition() == 0 ? MediaType.Video : MediaType.File);
        } else if (this.kind == 4) {
            SearchEngineManageActivity activity = (SearchEngineManageActivity) this.owner;
            activity.selectedIndex = tab.getPosition();
            SearchEngineManageActivity.refreshEngines(activity);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
