package app.browser.tab2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Full-window container of a page's fullscreen view (a video in fullscreen), laid over the
 * activity's decor view. It takes every touch that its children leave, so nothing reaches the
 * page underneath.
 */
public final class FullscreenContainer extends FrameLayout {
    public FullscreenContainer(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
