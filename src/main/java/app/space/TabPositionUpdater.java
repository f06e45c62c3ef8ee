/*
 * Lifts one card on each animation frame and redraws it with the calculator's fade, offset ratio
 * and scale for its current position.
 */
package app.space;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.view.View;

import com.zennodor.stay.ui.space.SpaceLayout;
import com.zennodor.stay.ui.space.WebPreviewLayout;

//更新预览框Y坐标的监听器
public final class TabPositionUpdater implements ValueAnimator.AnimatorUpdateListener {
    public TabPositionUpdater(SpaceLayout tabLayout, int index, ValueAnimator animator, int mode) {
        this.mode = mode;
        this.tabLayout = tabLayout;
        this.index = index;
        this.animator = animator;
    }

    // 各模式下的更新逻辑相同
    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The stored positionY is left unchanged; the lift is recomputed from the animated
        // fraction, so a card height of 1000 at fraction 0.5 draws the card 500 above it.
        float positionY = tabLayout.getData().get(index).positionY - this.animator.getAnimatedFraction() * (float) tabLayout.getCalculator().size.getHeight();
        // Views run opposite to the data, so data index i is child count-1-i.
        View child = tabLayout.getChildAt(tabLayout.getChildCount() + -1 + -index);
        WebPreviewLayout tabView = child instanceof WebPreviewLayout ? (WebPreviewLayout) child : null;
        // A child that is not a WebPreviewLayout is skipped; position and scale are unboxed, so
        // both must be non-null.
        if (tabView != null) {
            tabView.applyTransform(((CarouselCalculator)tabLayout.getCalculator()).getFadeFactor(tabLayout.getData().get(index).position.floatValue()), ((CarouselCalculator)tabLayout.getCalculator()).getOffsetRatio(tabLayout.getData().get(index).position.floatValue(), index), ((float)tabLayout.getData().get(index).scale.floatValue()), tabLayout.getData().get(index).position.floatValue(), positionY);
        }
    }

    public final int mode;
    public final SpaceLayout tabLayout;
    public final int index;
    public final ValueAnimator animator;
}
