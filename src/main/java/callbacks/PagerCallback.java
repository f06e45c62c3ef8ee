package callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.zennodor.stay.ui.widget.MyTabLayout;

import views.Tab;

/**
 * Page change callback created as new PagerCallback(kind, target). Kind 2: MyTabLayout.setupPager's
 * callback; when the pager turns to a page, the tab at that index becomes the selected one.
 */
public final class PagerCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PagerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 2) {
            MyTabLayout layout = (MyTabLayout) target;
            if (position >= 0 && position < layout.allTabs.size()) {
                MyTabLayout.tabClick(layout, (Tab) layout.allTabs.get(position));
            }
        }
    }
}
