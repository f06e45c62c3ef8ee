/*
 * Handles the confirm button of a close dialog: it lifts the tab at index out over 300 ms, deletes
 * the tab when the animation ends, and dismisses the dialog.
 */
package app.space;

import android.animation.ValueAnimator;
import android.content.DialogInterface;

import com.zennodor.stay.ui.space.SpaceLayout;

public final class TabCloseConfirmListener implements DialogInterface.OnClickListener {
    public TabCloseConfirmListener(SpaceLayout tabLayout, int index, WebPreviewTab realTabBean) {
        this.tabLayout = tabLayout;
        this.index = index;
        this.tabBean = realTabBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // TabPositionUpdater reads only the animated fraction, which runs from 0 to 1, not this
        // single value.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f);
        animator.setDuration(300L);
        animator.addUpdateListener(new TabPositionUpdater(tabLayout, index, animator, 1));
        animator.addListener(new TabDeleteListener(tabBean, tabLayout, index, 0));
        animator.start();
        dialog.dismiss();
    }

    public final SpaceLayout tabLayout;
    public final int index;
    public final WebPreviewTab tabBean;
}
