/*
 * Drives the sheet's height animation: each frame of a ValueAnimator is written to the height of
 * the container held by a PageStackController, so the sheet grows or shrinks smoothly between page
 * sizes.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.sheet.PageStackController;

/** Kind 1: sets the sheet container's height to the animated value. */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ValueUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PageStackController stack = (PageStackController) target;
        // With no container attached yet the frame is skipped rather than failing.
        if (stack.container != null) {
            ViewGroup.LayoutParams layoutParams = stack.container.getLayoutParams();
            // The animator must produce Integer values, as an int animator does; any other value
            // type makes this cast throw.
            layoutParams.height = (Integer) animation.getAnimatedValue();
            // Setting the params back is what makes the container lay out again at the new height.
            stack.container.setLayoutParams(layoutParams);
        }
    }
}
