/*
 * Completes an overlay fade on a BrowserActivity: when the animator ends, the overlay becomes
 * clickable again, is shown or hidden according to the visible flag, and gets full transition
 * alpha. The other animator callbacks do nothing.
 */
package app.click;

import android.animation.Animator;
import android.view.Window;

import com.zennodor.stay.ui.BrowserActivity;
import databinding.ActivityBrowserBinding;

public final class OverlayFadeListener implements Animator.AnimatorListener {
    public final BrowserActivity activity;
    public final boolean visible;

    public OverlayFadeListener(BrowserActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationEnd(Animator animator) {
        int defaultValue = BrowserActivity.DEFAULT_VALUE;
        BrowserActivity activity = this.activity;
        ((ActivityBrowserBinding) activity.getBinding()).overlay.setClickable(true);
        if (!visible) {
            ((ActivityBrowserBinding) activity.getBinding()).overlay.setVisibility(8);
            Window window = activity.getWindow();
            if (window != null) {
                window.setSoftInputMode(16);
            }
        } else {
            ((ActivityBrowserBinding) activity.getBinding()).overlay.setVisibility(0);
        }
        ((ActivityBrowserBinding) activity.getBinding()).overlay.setTransitionAlpha(1.0f);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {}
}
