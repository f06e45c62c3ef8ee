package app.browser.tab;

import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener of the extension strip inside an address bar cell: while a finger is down on the
 * strip, the parents (the swipeable tab list) are asked not to take the gesture, so the strip
 * scrolls on its own; lifting the finger gives the gesture back.
 */
public final class ScrollTracker implements RecyclerView.OnItemTouchListener {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        ViewParent parent = recyclerView.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
            parent.requestDisallowInterceptTouchEvent(down && recyclerView.canScrollHorizontally(1) | recyclerView.canScrollHorizontally(-1));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
