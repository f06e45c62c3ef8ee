/*
 * Holds the ConstraintLayout root of activity_main and its ViewPager2. It offers no inflate or
 * bind, so callers must build it through the constructor with both views.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of layout activity_main. */
public final class MainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager2 mainPager;

    public MainBinding(ConstraintLayout rootView, ViewPager2 mainPager) {
        this.rootView = rootView;
        this.mainPager = mainPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
