/*
 * Turns a ValueAnimator's absolute integer values into per-frame deltas for the sheet stack's
 * adjustHeight, passing startOffset and endOffset through unchanged. lastValue is a one-element
 * array shared with whoever created the animator, and it holds the value applied last.
 */
package app.findbar;

import android.animation.ValueAnimator;

import app.sheet.SheetPage;

public final class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    public final SearchDebounceHolder fragment;
    public final int[] lastValue;
    public final int startOffset;
    public final int endOffset;

    public ScrollAnimationListener(SearchDebounceHolder fragment, int[] lastValue, int startOffset, int endOffset, int action) {
        this.action = action;
        this.fragment = fragment;
        this.lastValue = lastValue;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.action) {
            // Action 0 negates the delta, so height moves the other way. With animated values 0,
            // 150 and 400, it applies -150 and then -250.
            case 0: {
                SheetPage page = this.fragment;
                page.getClass();
                int value = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                page.getStack().adjustHeight(-(value - this.lastValue[0]), this.startOffset, this.endOffset);
                this.lastValue[0] = value;
                return;
            }
            default: {
                SheetPage page = this.fragment;
                page.getClass();
                int value = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                // Only the difference from the previous frame is applied, so the steps add up to
                // the animator's full range however many frames run.
                page.getStack().adjustHeight(value - this.lastValue[0], this.startOffset, this.endOffset);
                // Storing the value after applying it keeps the next delta relative to this frame.
                this.lastValue[0] = value;
                return;
            }
        }
    }
}
