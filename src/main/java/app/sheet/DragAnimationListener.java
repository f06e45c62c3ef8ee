/*
 * Turns each frame of an integer ValueAnimator into an incremental resize of a sheet page. On
 * every frame the change since the previous frame goes to the page's onSwipeDown or onSwipeUp. The
 * choice depends on whether the drag recorded in DragState moved downward. The shared counter then
 * stores the frame's value, so the next change is measured from there.
 */
package app.sheet;

import sheet.DragState;
import android.animation.ValueAnimator;

import java.util.concurrent.atomic.AtomicInteger;

public final class DragAnimationListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final BindingSheetPage page;
    public final DragState sheet;
    public final AtomicInteger lastValue;
    public final int marginA;
    public final int marginB;

    public DragAnimationListener(
            BindingSheetPage page,
            DragState sheet,
            AtomicInteger lastValue,
            int marginA,
            int marginB
    ) {

        this.page = page;
        this.sheet = sheet;
        this.lastValue = lastValue;
        this.marginA = marginA;
        this.marginB = marginB;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BindingSheetPage page = this.page;
        int value = (int) animation.getAnimatedValue();

        // Re-read on every frame from the live DragState, so a drag that reverses changes which
        // handler receives later frames.
        boolean swipeDown = sheet.lastY - sheet.startY > 0;

        AtomicInteger lastValue = this.lastValue;
        int marginA = this.marginA;
        int marginB = this.marginB;

        if (swipeDown) {
            page.onSwipeDown(sheet, value - lastValue.get(), marginA, marginB);
        } else {
            page.onSwipeUp(sheet, value - lastValue.get(), marginA, marginB);
        }

        // Storing the value after the call makes the changes incremental: if lastValue starts at 0
        // and frames give 10 then 25, the page sees 10 then 15.
        lastValue.set(value);
    }
}
