/*
 * Replays an integer ValueAnimator as sheet resize steps. Unlike DragAnimationListener, it takes
 * the direction from the animation's fixed endpoints instead of the drag. Each frame passes the
 * change since the last frame to onSwipeUp when the range decreases and to onSwipeDown otherwise.
 * It then records the frame's value in the shared counter.
 */
package app.sheet;

import sheet.DragState;
import android.animation.ValueAnimator;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScrollAnimationListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final BindingSheetPage page;

    public final int fromValue;
    public final int toValue;
    public final DragState sheet;
    public final AtomicInteger lastValue;
    public final int limitA;
    public final int limitB;

    public ScrollAnimationListener(
            BindingSheetPage page,
            int fromValue,
            int toValue,
            DragState sheet,
            AtomicInteger lastValue,
            int limitA,
            int limitB
    ) {
        this.page = page;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.sheet = sheet;
        this.lastValue = lastValue;
        this.limitA = limitA;
        this.limitB = limitB;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SheetPage page = this.page;
        int value = (int) animation.getAnimatedValue();

        int startValue = fromValue;
        int endValue = toValue;
        DragState sheet = this.sheet;
        AtomicInteger lastValue = this.lastValue;
        int limitA = this.limitA;
        int limitB = this.limitB;

        // For example, from 600 to 200 with lastValue at 600, a frame at 550 sends -50 to
        // onSwipeUp, which shrinks the container by 50 unless edgeReached blocks it.
        if (startValue > endValue) {
            int deltaDp = value - lastValue.get();
            page.onSwipeUp(sheet, deltaDp, limitA, limitB);
        } else {
            int deltaDp = value - lastValue.get();
            page.onSwipeDown(sheet, deltaDp, limitA, limitB);
        }

        lastValue.set(value);
    }
}
