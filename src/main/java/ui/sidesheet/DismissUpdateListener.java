/*
 * Drives two unrelated animations from one ValueAnimator listener, the mode being fixed by which
 * constructor was used. Mode 0 recomputes a side sheet margin each frame from index and the
 * animated fraction, hands it to the behavior's delegate a, then asks the target view for layout.
 * Mode 1 walks every child of a SpaceLayout, pairing each data entry with a child counted from the
 * end. Entries before and after index slide by up to one calculator width, while the entry at
 * index moves toward position 0, scale 2 and a fixed negative y.
 */
package ui.sidesheet;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import app.space.CarouselCalculator;
import app.space.WebPreviewTab;

import com.zennodor.stay.ui.space.SpaceLayout;
import com.zennodor.stay.ui.space.WebPreviewLayout;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Mode 0 animates a side sheet margin, mode 1 slides the space previews around the selected one.
public final class DismissUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Set only by the constructors: 1 for the SpaceLayout form and 0 for the SideSheetBehavior
     * form. onAnimationUpdate casts host, param and target according to it.
     */
    public final int mode;

    /**
     * These fields are typed Object because the two modes store different types. Mode 0 keeps a
     * SideSheetBehavior, MarginLayoutParams and View, while mode 1 keeps a SpaceLayout,
     * ValueAnimator and WebPreviewTab.
     */
    public final Object host;

    /**
     * In mode 0 this is the first argument passed to L5.a_2.c; in mode 1 it is the data index of
     * the selected preview.
     */
    public final int index;

    public final Object param;
    public final Object target;

    /**
     * Mode 1 reads its fraction from the animator passed here, not from the one delivered to
     * onAnimationUpdate.
     */
    public DismissUpdateListener(SpaceLayout host, int index, ValueAnimator param, WebPreviewTab target) {
        this.mode = 1;
        this.host = host;
        this.index = index;
        this.param = param;
        this.target = target;
    }

    public DismissUpdateListener(SideSheetBehavior host, ViewGroup.MarginLayoutParams param, int index, View target) {
        this.mode = 0;
        this.host = host;
        this.param = param;
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int i;
        switch (this.mode) {
            case 0:
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.param;
                int left = this.index;
                float fAnimatedFraction = animation.getAnimatedFraction();
                // L5.a_2.c receives index, the animated fraction and 0, and its result goes to the
                // delegate's Q along with the layout params. The target view is then asked to lay
                // out again so the new params take effect.
                // SideSheetBehavior keeps its sheet delegate private; its right-edge delegate sets the
                // right margin to lerp(index, 0, fraction), done here through Material's public AnimationUtils.
                lp.rightMargin = com.google.android.material.animation.AnimationUtils.lerp(left, 0, fAnimatedFraction);
                ((View) this.target).requestLayout();
                break;
            default:
                i = SpaceLayout.initialIndex;
                Intrinsics.checkNotNullParameter(animation, "it");
                SpaceLayout spaceLayout = (SpaceLayout) this.host;
                ValueAnimator valueAnimator = (ValueAnimator) this.param;
                int i2 = this.index;
                WebPreviewTab webPreviewTab = (WebPreviewTab) this.target;
                int childCount = spaceLayout.getChildCount();
                // Data entry i3 is paired with child childCount - 1 - i3, so the last child
                // belongs to entry 0. data must hold at least getChildCount() entries, and any
                // child that is not a WebPreviewLayout is skipped.
                for (int i3 = 0; i3 < childCount; i3++) {
                    WebPreviewLayout webPreviewLayoutFindViewById = null;
                    // Entries before index move forward by the fraction times the calculator
                    // width; position 100, width 300 and fraction 0.5 give 250.
                    if (i3 < i2) {
                        List list = spaceLayout.data;
                        Intrinsics.checkNotNull(list);
                        // Intrinsics.checkNotNull throws NullPointerException if data, calculator,
                        // position or scale is null. Every shown entry must therefore have
                        // position and scale set before the animation starts.
                        Float position = ((WebPreviewTab) list.get(i3)).position;
                        Intrinsics.checkNotNull(position);
                        float fFloatValue = position.floatValue();
                        CarouselCalculator carouselCalculator = spaceLayout.calculator;
                        Intrinsics.checkNotNull(carouselCalculator);
                        float fWidth = carouselCalculator.size.getWidth();
                        float fAnimatedFraction2 = fFloatValue + (valueAnimator.getAnimatedFraction() * fWidth);
                        View childAt = spaceLayout.getChildAt(spaceLayout.getChildCount() - 1 - i3);
                        if (childAt instanceof WebPreviewLayout) {
                            webPreviewLayoutFindViewById = (WebPreviewLayout) childAt;
                        }
                        if (webPreviewLayoutFindViewById != null) {
                            CarouselCalculator carouselCalculator2 = spaceLayout.calculator;
                            Intrinsics.checkNotNull(carouselCalculator2);
                            List list2 = spaceLayout.data;
                            Intrinsics.checkNotNull(list2);
                            Float position2 = ((WebPreviewTab) list2.get(i3)).position;
                            Intrinsics.checkNotNull(position2);
                            // Fade factor and offset ratio come from the stored position, not the
                            // animated one, so they stay fixed across frames while only x changes.
                            float fFloatValue2 = carouselCalculator2.getFadeFactor(position2);
                            CarouselCalculator carouselCalculator3 = spaceLayout.calculator;
                            Intrinsics.checkNotNull(carouselCalculator3);
                            List list3 = spaceLayout.data;
                            Intrinsics.checkNotNull(list3);
                            Float position3 = ((WebPreviewTab) list3.get(i3)).position;
                            Intrinsics.checkNotNull(position3);
                            float offsetRatio = carouselCalculator3.getOffsetRatio(position3, i2);
                            List list4 = spaceLayout.data;
                            Intrinsics.checkNotNull(list4);
                            Float scale = ((WebPreviewTab) list4.get(i3)).scale;
                            Intrinsics.checkNotNull(scale);
                            float fFloatValue3 = scale.floatValue();
                            List list5 = spaceLayout.data;
                            Intrinsics.checkNotNull(list5);
                            webPreviewLayoutFindViewById.applyTransform(fFloatValue2, offsetRatio, fFloatValue3, fAnimatedFraction2, ((WebPreviewTab) list5.get(i3)).positionY);
                        }
                    } else if (i3 > i2) {
                        List list6 = spaceLayout.data;
                        Intrinsics.checkNotNull(list6);
                        Float position4 = ((WebPreviewTab) list6.get(i3)).position;
                        Intrinsics.checkNotNull(position4);
                        float fFloatValue4 = position4.floatValue();
                        CarouselCalculator carouselCalculator4 = spaceLayout.calculator;
                        Intrinsics.checkNotNull(carouselCalculator4);
                        float fWidth2 = carouselCalculator4.size.getWidth();
                        float fAnimatedFraction3 = fFloatValue4 - (valueAnimator.getAnimatedFraction() * fWidth2);
                        View childAt2 = spaceLayout.getChildAt(spaceLayout.getChildCount() - 1 - i3);
                        if (childAt2 instanceof WebPreviewLayout) {
                            webPreviewLayoutFindViewById = (WebPreviewLayout) childAt2;
                        }
                        if (webPreviewLayoutFindViewById != null) {
                            CarouselCalculator carouselCalculator5 = spaceLayout.calculator;
                            Intrinsics.checkNotNull(carouselCalculator5);
                            List list7 = spaceLayout.data;
                            Intrinsics.checkNotNull(list7);
                            Float position5 = ((WebPreviewTab) list7.get(i3)).position;
                            Intrinsics.checkNotNull(position5);
                            float fFloatValue5 = carouselCalculator5.getFadeFactor(position5);
                            CarouselCalculator carouselCalculator6 = spaceLayout.calculator;
                            Intrinsics.checkNotNull(carouselCalculator6);
                            List list8 = spaceLayout.data;
                            Intrinsics.checkNotNull(list8);
                            Float position6 = ((WebPreviewTab) list8.get(i3)).position;
                            Intrinsics.checkNotNull(position6);
                            float offsetRatio2 = carouselCalculator6.getOffsetRatio(position6, i2);
                            List list9 = spaceLayout.data;
                            Intrinsics.checkNotNull(list9);
                            Float scale2 = ((WebPreviewTab) list9.get(i3)).scale;
                            Intrinsics.checkNotNull(scale2);
                            float fFloatValue6 = scale2.floatValue();
                            List list10 = spaceLayout.data;
                            Intrinsics.checkNotNull(list10);
                            webPreviewLayoutFindViewById.applyTransform(fFloatValue5, offsetRatio2, fFloatValue6, fAnimatedFraction3, ((WebPreviewTab) list10.get(i3)).positionY);
                        }
                    } else {
                        // The selected entry moves from its position toward 0; position -200 at
                        // fraction 0.25 gives -150.
                        Float position7 = webPreviewTab.position;
                        Intrinsics.checkNotNull(position7);
                        float fFloatValue7 = position7.floatValue();
                        Float position8 = webPreviewTab.position;
                        Intrinsics.checkNotNull(position8);
                        float distance = 0 - position8.floatValue();
                        float fAnimatedFraction4 = valueAnimator.getAnimatedFraction();
                        float f2 = fFloatValue7 + (distance * fAnimatedFraction4);
                        Float scale3 = webPreviewTab.scale;
                        Intrinsics.checkNotNull(scale3);
                        float fFloatValue8 = scale3.floatValue();
                        Float scale4 = webPreviewTab.scale;
                        Intrinsics.checkNotNull(scale4);
                        // Its scale moves toward 2 over the whole animation; scale 0.8 at fraction
                        // 0.5 gives 1.4.
                        float fFloatValue9 = 2;
                        float scaleDelta = fFloatValue9 - scale4.floatValue();
                        float fAnimatedFraction5 = valueAnimator.getAnimatedFraction();
                        float f3 = fFloatValue8 + (scaleDelta * fAnimatedFraction5);
                        float f4 = webPreviewTab.positionY;
                        // lift is the distance from positionY to a fixed negative offset scaled by
                        // display density. The vertical move uses twice the fraction, capped at 1,
                        // so it finishes halfway through. With positionY 0 and density 2 the
                        // target is -15.12, reached at fraction 0.5 and held after that.
                        float lift = (-(7.5600004f * Resources.getSystem().getDisplayMetrics().density)) - webPreviewTab.positionY;
                        float fMin = Math.min(1.0f, valueAnimator.getAnimatedFraction() * fFloatValue9) * lift + f4;
                        // The selected child is found with index itself, which equals i3 on this
                        // branch.
                        View childAt3 = spaceLayout.getChildAt(spaceLayout.getChildCount() - 1 - i2);
                        if (childAt3 instanceof WebPreviewLayout) {
                            webPreviewLayoutFindViewById = (WebPreviewLayout) childAt3;
                        }
                        if (webPreviewLayoutFindViewById != null) {
                            CarouselCalculator carouselCalculator7 = spaceLayout.calculator;
                            Intrinsics.checkNotNull(carouselCalculator7);
                            Float position9 = webPreviewTab.position;
                            Intrinsics.checkNotNull(position9);
                            float fFloatValue10 = carouselCalculator7.getFadeFactor(position9);
                            CarouselCalculator carouselCalculator8 = spaceLayout.calculator;
                            Intrinsics.checkNotNull(carouselCalculator8);
                            Float position10 = webPreviewTab.position;
                            Intrinsics.checkNotNull(position10);
                            // Unlike the other previews, this one gets the animated scale and y as
                            // well as the animated x, while fade and offset still use the stored
                            // position.
                            webPreviewLayoutFindViewById.applyTransform(fFloatValue10, carouselCalculator8.getOffsetRatio(position10, i2), f3, f2, fMin);
                        }
                    }
                }
                break;
        }
    }
}
