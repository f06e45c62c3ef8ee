/*
 * Finishes the animation that switches MultiSelectAdapter in or out of selection mode. A finished
 * run applies `expanded`. A cancelled run first puts the icon back to 40 dp wide and then applies
 * `expandedOnCancel`.
 */
package app.adapter;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.web.ViewUtils;

public final class CollapseAnimatorListener implements Animator.AnimatorListener {
    public final MultiSelectAdapter panel;
    public final boolean expanded;
    public final ImageView icon;
    public final boolean expandedOnCancel;

    public CollapseAnimatorListener(MultiSelectAdapter panel, boolean expanded, ImageView icon, boolean expandedOnCancel) {
        this.panel = panel;
        this.expanded = expanded;
        this.icon = icon;
        this.expandedOnCancel = expandedOnCancel;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ImageView imageView = this.icon;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Only the cancel path touches the icon's layout params; onAnimationEnd leaves its width
        // as the animation set it.
        layoutParams.width = ViewUtils.dpToPx(40);
        imageView.setLayoutParams(layoutParams);
        MultiSelectAdapter multiSelectAdapter = this.panel;
        boolean z = this.expandedOnCancel;
        // The selection is cleared before selection mode is switched off, so the full refresh that
        // follows draws no leftover checked rows.
        if (!z) {
            multiSelectAdapter.getSelectedItems().clear();
        }
        multiSelectAdapter.setSelectionMode(z);
        multiSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        MultiSelectAdapter multiSelectAdapter = this.panel;
        boolean z = this.expanded;
        if (!z) {
            multiSelectAdapter.getSelectedItems().clear();
        }
        multiSelectAdapter.setSelectionMode(z);
        multiSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
