/*
 * Groups a horizontal tab bar, with a LinearLayout root and three ImageView tabs, into one
 * ViewBinding; getRoot returns the root so a caller can attach or inflate the whole bar.
 */
package A4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of the bottom tab bar layout (fragment_tab_bar). */
public final class TabBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView homeTab;
    public final ImageView moreTab;
    public final ImageView tabsTab;

    /**
     * Only stores the four views and does no lookup, so the caller must pass views already found
     * in the bar's layout.
     */
    public TabBarBinding(LinearLayout rootView, ImageView homeTab, ImageView moreTab, ImageView tabsTab) {
        this.rootView = rootView;
        this.homeTab = homeTab;
        this.moreTab = moreTab;
        this.tabsTab = tabsTab;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
