package gesture;

import android.animation.Animator;

import app.space.CarouselCalculator;
import app.space.TabDragListener;
import app.space.TouchTracker;
import app.space.WebPreviewTab;

import com.zennodor.stay.ui.space.SpaceLayout;

/**
 * Horizontal gesture handler of the space carousel (SpaceLayout's first tracker): a press stops
 * the settle animation, a sideways drag slides the previews (right: updateRightPositions, left:
 * updateLeftPositions), and a tap on a preview opens that tab with the zoom animation. Vertical
 * drags and the settle after a drag are the second tracker's (SwipeCallbackRight).
 * SpaceLayout calls onRelease for a tap and onTap for any other lift.
 */
public final class SwipeCallback implements TabDragListener {
    public final SpaceLayout layout;

    public SwipeCallback(SpaceLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPress(TouchTracker tracker) {
        Animator animator = this.layout.getCorrectAnimator();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onRelease(TouchTracker tracker) {
        CarouselCalculator calculator = this.layout.getCalculator();
        if (calculator == null || tracker.lastX == null || tracker.lastY == null) {
            return;
        }
        WebPreviewTab tab = calculator.findTabAt(tracker.lastX, tracker.lastY);
        if (tab != null) {
            this.layout.animateDismiss(tab);
        }
    }

    @Override
    public void onTap(TouchTracker tracker) {
    }

    @Override
    public void onHorizontalDrag(TouchTracker tracker, float deltaX) {
        if (this.layout.getData() != null && this.layout.getCalculator() != null) {
            this.layout.updateRightPositions(deltaX, 0);
        }
    }

    @Override
    public void onVerticalDrag(TouchTracker tracker, float deltaX) {
        if (this.layout.getData() != null && this.layout.getCalculator() != null) {
            this.layout.updateLeftPositions(deltaX, 0);
        }
    }

    @Override
    public void onScroll(TouchTracker tracker, float distance) {
    }

    @Override
    public void onFling(TouchTracker tracker, float distance) {
    }
}
