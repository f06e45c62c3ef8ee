/*
 * Scroll listener for a sheet's WebView (mode 0) or ScrollView (mode 1). In both modes, scrolling
 * back to the top clears the page's edgeReached flag, so drags resize the sheet again instead of
 * being left to the content.
 */
package app.sheet;

import android.view.View;

public final class ScrollStateListener
        implements View.OnScrollChangeListener {

    public final int mode;
    public final BindingSheetPage page;

    public ScrollStateListener(
            BindingSheetPage page,
            int mode
    ) {
        this.mode = mode;
        this.page = page;
    }

    @Override
    public void onScrollChange(
            View v,
            int scrollX,
            int scrollY,
            int oldScrollX,
            int oldScrollY
    ) {
        switch (this.mode) {
            case 0: {
                if (scrollY == 0) {
                    page.edgeReached = false;
                }
                return;
            }
            default: {
                if (scrollY == 0) {
                    page.edgeReached = false;
                }
                return;
            }
        }
    }
}
