package app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.webkit.ValueCallback;

import app.space.WebPreviewTab;

import com.zennodor.stay.ui.space.SpaceLayout;
import com.zennodor.stay.ui.space.WebPreviewLayout;

/**
 * End listener of the space carousel's animations, by kind: 4 the settle animation (forgets it as
 * the running correction); 5 the zoom into a chosen preview (target: the WebPreviewTab), which
 * hands the tab to the layout's backToBrowseAction so the browser shows it.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final SpaceLayout layout;
    public final int kind;
    public final Object target;

    public AnimatorEndListener(SpaceLayout layout, int kind, Object target) {
        this.layout = layout;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SpaceLayout layout = this.layout;
        if (this.kind == 4) {
            if (layout.getCorrectAnimator() == this.target) {
                layout.setCorrectAnimator(null);
            }
            return;
        }
        WebPreviewTab tab = (WebPreviewTab) this.target;
        ValueCallback<WebPreviewTab> action = layout.getBackToBrowseAction();
        if (action != null) {
            action.onReceiveValue(tab);
        }
        // The zoom hid the chosen preview's icon and title; show them again for the next visit.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof WebPreviewLayout && ((WebPreviewLayout) child).listener == tab) {
                ((WebPreviewLayout) child).image.setVisibility(View.VISIBLE);
                ((WebPreviewLayout) child).titleView.setVisibility(View.VISIBLE);
            }
        }
    }
}
