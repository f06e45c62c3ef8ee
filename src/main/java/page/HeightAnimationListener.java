package page;

import android.animation.ValueAnimator;

import app.browser.tab2.PageTab;

/**
 * Finishes a page drag of a browser tab once the finger is lifted: the animated value grows from
 * 0, and each frame's step goes on hiding the address bar (kind 0, PageTab.expandPanel) or
 * bringing it back (kind 1, PageTab.collapsePanel).
 */
public final class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PageTab page;
    public final int kind;
    private int lastValue;

    public HeightAnimationListener(PageTab page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = ((Number) animation.getAnimatedValue()).intValue();
        int delta = value - this.lastValue;
        this.lastValue = value;
        if (delta == 0) {
            return;
        }
        if (this.kind == 0) {
            this.page.expandPanel(delta);
        } else {
            this.page.collapsePanel(delta);
        }
    }
}
