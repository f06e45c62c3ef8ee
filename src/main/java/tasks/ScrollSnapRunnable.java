package tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.ui.widget.SnappingRecyclerView;

/**
 * Posted by SnappingRecyclerView.onScrollStateChanged as new ScrollSnapRunnable(view, state, 6):
 * once scrolling has stopped, the list settles on the item nearest its anchor, the same way a slow
 * fling does (fling with no velocity stays under the snap threshold).
 */
public final class ScrollSnapRunnable implements Runnable {
    public final Object target;
    public final int state;
    public final int kind;

    public ScrollSnapRunnable(Object target, int state, int kind) {
        this.target = target;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        SnappingRecyclerView view = (SnappingRecyclerView) this.target;
        if (view.getLayoutManager() != null && view.getChildCount() > 0) {
            view.fling(0, 0);
        }
    }
}
