/*
 * Indeterminate spinner drawable. It draws a full circle in trackColor, then a 90-degree arc in
 * indicatorColor that starts at progressAngle. An ObjectAnimator drives the "angle"
 * AnimatedProperty toward 360 over 1000 ms, linearly, repeating without end. start and stop are
 * gated by the running flag, so repeated calls do nothing. Bounds are inset so the stroke stays
 * inside the drawable.
 */
package app.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import animation.AnimatedProperty;

import kotlin.jvm.internal.Intrinsics;

public final class IndicatorDrawable extends Drawable implements Animatable {
    /**
     * One linear interpolator is shared by all instances, so the rotation runs at a constant
     * speed.
     */
    public static final LinearInterpolator interpolator = new LinearInterpolator();
    /** The Kotlin companion object, which LoadingButton reads before building a drawable. */
    public static final Object Companion = new Object();
    public final int indicatorColor;
    public final int trackColor;
    /**
     * Read by onBoundsChange for the inset; the paint gets it only once, in the constructor.
     */
    public float strokeWidth;
    /**
     * Empty until the first onBoundsChange, so draw before bounds are set paints nothing visible.
     */
    public final RectF arcBounds;
    public final Paint paint;
    public final ObjectAnimator angleAnimator;
    /**
     * Start angle of the indicator arc in degrees, where 0 is three o'clock in Canvas.drawArc.
     * draw only reads it; this class never writes it.
     */
    public float progressAngle;
    public boolean running;

    public IndicatorDrawable(int indicatorColor, float strokeWidth, int trackColor) {
        this.indicatorColor = indicatorColor;
        this.trackColor = trackColor;
        this.strokeWidth = strokeWidth;
        this.arcBounds = new RectF();
        this.paint = new Paint();

        AnimatedProperty angleProperty = new AnimatedProperty(17, float.class, "angle");
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);

        // With a single value, ObjectAnimator animates from the property's current value to 360.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, angleProperty, 360.0f);
        Intrinsics.checkNotNullExpressionValue(animator, "ofFloat(...)");
        this.angleAnimator = animator;
        animator.setInterpolator(interpolator);
        ObjectAnimator objectAnimator = this.angleAnimator;
        if (objectAnimator != null) {
            objectAnimator.setDuration(1000);
            ValueAnimator objectAnimator2 = this.angleAnimator;
            if (objectAnimator2 != null) {
                // Repeat mode 1 is ValueAnimator.RESTART and count -1 is INFINITE, so each cycle
                // jumps back to its start value.
                objectAnimator2.setRepeatMode(1);
                ValueAnimator objectAnimator3 = this.angleAnimator;
                if (objectAnimator3 != null) {
                    objectAnimator3.setRepeatCount(-1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mObjectAnimatorAngle");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mObjectAnimatorAngle");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mObjectAnimatorAngle");
            throw null;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float f = this.progressAngle - 0.0f;
        Paint paint = this.paint;
        paint.setColor(this.trackColor);
        RectF rectF = this.arcBounds;
        // The track is painted first so the indicator arc is drawn on top of it.
        canvas.drawArc(rectF, 0.0f, 360.0f, false, paint);
        paint.setColor(this.indicatorColor);
        // Example: progressAngle 270 draws the arc from 270 to 360 degrees, the top-right quarter.
        canvas.drawArc(rectF, f, 90.0f, false, paint);
    }

    @Override
    public final int getOpacity() {
        // -2 is PixelFormat.TRANSPARENT.
        return -2;
    }

    @Override
    public final boolean isRunning() {
        return this.running;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and the color filter are set on the one shared paint, so they affect the track and
        // the indicator alike.
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final void start() {
        // An early return keeps a second start from restarting the animator; invalidateSelf queues
        // the first frame.
        if (this.running) {
            return;
        }
        this.running = true;
        ObjectAnimator objectAnimator = this.angleAnimator;
        if (objectAnimator != null) {
            objectAnimator.start();
            invalidateSelf();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mObjectAnimatorAngle");
            throw null;
        }
    }

    @Override
    public final void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        ObjectAnimator objectAnimator = this.angleAnimator;
        if (objectAnimator != null) {
            // Cancelling does not reset progressAngle, so the last drawn arc stays where it
            // stopped.
            objectAnimator.cancel();
            invalidateSelf();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mObjectAnimatorAngle");
            throw null;
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "bounds");
        super.onBoundsChange(rect);
        RectF rectF = this.arcBounds;
        float f = rect.left;
        float f2 = this.strokeWidth;
        // The edges are inset by half the stroke plus half a pixel. Example: bounds 0..100 with
        // stroke 8 give left 4.5 and right 95.5.
        rectF.left = (f2 / 2.0f) + f + 0.5f;
        rectF.right = (rect.right - (f2 / 2.0f)) - 0.5f;
        rectF.top = (f2 / 2.0f) + rect.top + 0.5f;
        rectF.bottom = (rect.bottom - (f2 / 2.0f)) - 0.5f;
    }
}
