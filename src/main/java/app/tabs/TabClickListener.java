/*
 * Click listener shared by the three tab views. Its index picks which view's tag to read: 0 home,
 * 1 tabs, anything else more.
 */
package app.tabs;

import A4.TabBarBinding;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final TabBarFragment owner;

    public TabClickListener(TabBarFragment tabBarFragment, int i) {
        this.index = i;
        this.owner = tabBarFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        TabBarFragment tabBarFragment = this.owner;
        // The target index comes from the view's numeric string tag, not from index. selectTab
        // runs only when the tag differs from selectedTab, so clicking the current tab posts no
        // new TabDidChange; with selectedTab 0, a tag of "1" calls selectTab(1).
        switch (i) {
            case 0:
                int parseInt = Integer.parseInt((String) ((TabBarBinding) tabBarFragment.binding).homeTab.getTag());
                if (parseInt != tabBarFragment.selectedTab) {
                    tabBarFragment.selectTab(parseInt);
                    return;
                }
                return;
            case 1:
                int parseInt2 = Integer.parseInt((String) ((TabBarBinding) tabBarFragment.binding).tabsTab.getTag());
                if (parseInt2 != tabBarFragment.selectedTab) {
                    tabBarFragment.selectTab(parseInt2);
                    return;
                }
                return;
            default:
                int parseInt3 = Integer.parseInt((String) ((TabBarBinding) tabBarFragment.binding).moreTab.getTag());
                if (parseInt3 != tabBarFragment.selectedTab) {
                    tabBarFragment.selectTab(parseInt3);
                    return;
                }
                return;
        }
    }
}
