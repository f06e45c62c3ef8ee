/*
 * Calls SpaceFragment.updateEmptyVisibility on every scroll change of the view it is attached to,
 * ignoring all four offsets.
 */
package app.bookmarks2;

import android.view.View;

public final class ScrollListener implements View.OnScrollChangeListener {
    public final SpaceFragment fragment;

    public ScrollListener(SpaceFragment spaceFragment) {
        this.fragment = spaceFragment;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateEmptyVisibility();
    }
}
