/*
 * Animates the corner radius of the owner's clipped root layout. On each frame it lerps between a
 * start and end radius by the animator's fraction and applies the result with a fixed clip
 * rectangle.
 */
package app.search;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

import com.google.android.material.animation.AnimationUtils;

public final class ClipRevealAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Rect clipRect;
    public final float endRadius;
    public final BookmarkAdapterHolder owner;
    public final float startRadius;

    public ClipRevealAnimatorListener(BookmarkAdapterHolder bookmarkAdapterHolder, float f, float f2, Rect rect) {
        this.owner = bookmarkAdapterHolder;
        this.startRadius = f;
        this.endRadius = f2;
        this.clipRect = rect;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BookmarkAdapterHolder bookmarkAdapterHolder = this.owner;
        bookmarkAdapterHolder.getClass();
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // Linear interpolation: radii 0 and 28 at fraction 0.5 give 14.
        float f = AnimationUtils.lerp(this.startRadius, this.endRadius, animatedFraction);
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = bookmarkAdapterHolder.rootView;
        clippableRoundedCornerLayout.getClass();
        Rect rect = this.clipRect;
        // The rectangle is the same on every frame; only the radius changes.
        clippableRoundedCornerLayout.a(rect.left, rect.top, rect.right, rect.bottom, f);
    }
}
