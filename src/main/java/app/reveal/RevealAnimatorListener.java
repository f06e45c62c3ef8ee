/*
 * Animator callbacks for a CircularRevealWidget, chosen by action code. Action 0 drops the reveal
 * cache when the animation starts and rebuilds it when it ends. Any other action widens the reveal
 * radius to Float.MAX_VALUE when the animation ends, so the circle covers the whole widget.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final CircularRevealWidget view;

    public RevealAnimatorListener(CircularRevealWidget widget, int action) {
        this.action = action;
        this.view = widget;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                this.view.buildRevealCache();
                return;
            default:
                // The info is changed and then passed back through setRevealInfo, so the widget is
                // told about the new radius.
                RevealInfo revealInfo = this.view.getRevealInfo();
                revealInfo.radius = Float.MAX_VALUE;
                this.view.setRevealInfo(revealInfo);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.action) {
            case 0:
                this.view.destroyRevealCache();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
