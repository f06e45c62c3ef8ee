/*
 * Paints a card-style background for a host view and clips the host's children to the same rounded
 * shape. The host creates it with the view's context and calls loadAttributes once, which reads
 * styled attributes and builds the blur filter. After that, drawShadowLayer runs from onDraw and
 * clipToRoundRect from dispatchDraw. Paints are reconfigured on each draw call. Each Path and
 * RectF field is reset or rewritten before use, so geometry from an earlier frame is never reused.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.res.StyleableAttrs;

import androidx.core.graphics.ColorUtils;

import com.zennodor.stay.R;

import androidx.core.content.ContextCompat;

public final class ShadowLayout {
    /**
     * Built in loadAttributes from blurRadius. It stays null if the constructor throws, and then
     * the shadow stroke is drawn without blur.
     */
    public BlurMaskFilter blurMaskFilter;
    public final Context context;
    /**
     * All four shadow offsets are in pixels. loadAttributes may set them, but drawShadowLayer
     * overwrites them with ±2dp before it builds the path.
     */
    public float shadowBottom;
    public float shadowLeft;
    public float shadowRight;
    public float shadowTop;
    public final Paint borderPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Path shadowPath = new Path();
    public final Path clipPath = new Path();
    public final Path backgroundPath = new Path();
    public final RectF clipRect = new RectF();
    public final RectF backgroundRect = new RectF();
    public final RectF borderRect = new RectF();
    /**
     * SRC mode is shared by the shadow and fill paints, so each replaces the pixels beneath it
     * instead of blending with them.
     */
    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    /**
     * These defaults stand when loadAttributes gets a null AttributeSet. Radii and widths here are
     * raw pixels, not dp, and the shadow starts disabled.
     */
    public int backgroundColor = -1;
    public int shadowColor = -16777216;
    public float shadowStrokeWidth = 15.0f;
    public float blurRadius = 50.0f;
    public float cornerRadius = 8.0f;
    public float shadowMargin = Float.MIN_VALUE;
    public boolean shadowEnabled = false;
    public boolean borderEnabled = false;
    public float borderOffsetY = 0.0f;

    public ShadowLayout(Context context) {
        this.context = context;
    }

    /**
     * Covers the whole canvas with a rounded rectangle of cornerRadius. The path is reset first
     * because addRoundRect appends to it. The clip only affects drawing that comes after it.
     */
    public final void clipToRoundRect(Canvas canvas) {
        Path path = this.clipPath;
        path.reset();
        RectF rect = this.clipRect;
        rect.top = 0.0f;
        rect.left = 0.0f;
        rect.right = canvas.getWidth();
        rect.bottom = canvas.getHeight();
        float radius = this.cornerRadius;
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
    }

    // Scales by the density factor (densityDpi / 160).
    public final float dpToPx(int dp) {
        // For example, 2dp on a 480dpi screen gives 2 × (480 / 160.0) = 6.0px.
        return (float) dp * (this.context.getResources().getDisplayMetrics().densityDpi / 160.0f);
    }

    /**
     * With a null AttributeSet, every field keeps its declared default. With attributes present,
     * the fallbacks are in dp: corner radius 3dp, blur 10dp, stroke 1dp, and the shadow is on by
     * default. In both cases the blur filter is built from the final blurRadius.
     */
    public final void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            Resources.Theme theme = this.context.getTheme();
            int[] shadowLayout = StyleableAttrs.shadowLayout;
            TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, shadowLayout, 0, 0);
            // Each index is a position in the StyleableAttrs.shadowLayout array, so the order of
            // that array must match these reads.
            this.shadowTop = typedArray.getDimension(12, dpToPx(0));
            this.shadowBottom = typedArray.getDimension(6, dpToPx(0));
            this.shadowRight = typedArray.getDimension(9, dpToPx(0));
            this.shadowLeft = typedArray.getDimension(8, dpToPx(0));
            this.shadowMargin = typedArray.getDimension(10, 0.0f);
            this.backgroundColor = typedArray.getColor(0, -1);
            // The fallback colour is the field's default colour with its alpha set to 12 out of
            // 255.
            this.shadowColor = typedArray.getColor(7, ColorUtils.setAlphaComponent(-16777216, 12));
            this.shadowStrokeWidth = typedArray.getDimension(11, dpToPx(1));
            this.cornerRadius = typedArray.getDimension(3, dpToPx(3));
            this.blurRadius = typedArray.getDimension(1, dpToPx(10));
            this.shadowEnabled = typedArray.getBoolean(5, true);
            this.borderEnabled = typedArray.getBoolean(4, false);
            this.borderOffsetY = typedArray.getDimension(2, 0.0f);
            typedArray.recycle();
        }
        // Any exception from the constructor leaves blurMaskFilter null, and drawShadowLayer
        // checks for that before applying it.
        try {
            this.blurMaskFilter = new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL);
        } catch (Exception ignored) {
        }
    }

    /**
     * Draws three layers in this order: the shadow outline if enabled, then the filled rounded
     * background, then the border if enabled. Each layer paints over the ones before it.
     */
    public final void drawShadowLayer(Canvas canvas, int width, int height) {
        boolean drawShadow = this.shadowEnabled;
        PorterDuffXfermode porterDuffXfermode = this.xfermode;
        Paint fill = this.fillPaint;
        if (drawShadow) {
            canvas.save();
            Paint shadow = this.shadowPaint;
            shadow.setAntiAlias(true);
            shadow.setStyle(Paint.Style.STROKE);
            shadow.setColor(this.shadowColor);
            shadow.setStrokeWidth(this.shadowStrokeWidth);
            shadow.setXfermode(porterDuffXfermode);
            // Rounds the corners of the shadow path with the same radius as the background. A new
            // effect object is allocated on every call.
            shadow.setPathEffect(new CornerPathEffect(this.cornerRadius));
            BlurMaskFilter blurMaskFilter = this.blurMaskFilter;
            if (blurMaskFilter != null) {
                shadow.setMaskFilter(blurMaskFilter);
            }
            // The shadow offsets are fixed here, replacing any values read from attributes.
            this.shadowTop = dpToPx(2);
            this.shadowBottom = dpToPx(-2);
            this.shadowRight = dpToPx(2);
            float left = dpToPx(-2);
            this.shadowLeft = left;
            Path path = this.shadowPath;
            // The path must be reset because moveTo and lineTo add to whatever is already in it.
            path.reset();
            // Example at density 2.0 with a 100×50 view and shadowMargin 0: the path runs (96,4) →
            // (4,4) → (4,46) → (96,46), a rectangle inset 4px on every side.
            path.moveTo(width + left, this.shadowMargin + this.shadowTop);
            float bottom = height;
            path.lineTo(this.shadowRight, this.shadowMargin + this.shadowTop);
            path.lineTo(this.shadowRight, this.shadowBottom + bottom);
            path.lineTo(width + this.shadowLeft, this.shadowBottom + bottom);
            path.close();
            canvas.drawPath(path, shadow);
            canvas.restore();
        }
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(this.backgroundColor);
        fill.setXfermode(porterDuffXfermode);
        RectF rect = this.backgroundRect;
        rect.top = 0.0f;
        rect.left = 0.0f;
        rect.right = width;
        rect.bottom = height;
        Path backgroundPath = this.backgroundPath;
        backgroundPath.reset();
        backgroundPath.addRect(rect, Path.Direction.CW);
        float radius = this.cornerRadius;
        // Fills the full view bounds with the same corner radius that clipToRoundRect uses, so the
        // background matches the clip shape.
        canvas.drawRoundRect(rect, radius, radius, fill);
        if (this.borderEnabled) {
            // The border colour is looked up from resources on every draw.
            int color = ContextCompat.getColor(this.context, R.color.fabBorderLight);
            Paint border = this.borderPaint;
            border.setAntiAlias(true);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(color);
            // The 1dp stroke straddles the edge of the rectangle, so about half of it lies outside
            // the view bounds.
            border.setStrokeWidth(dpToPx(1));
            RectF borderRect = this.borderRect;
            // borderOffsetY lifts only the top edge. For example, an offset of 3 puts the top at
            // -3 while the other edges stay on the view bounds.
            borderRect.top = 0 - this.borderOffsetY;
            borderRect.left = 0.0f;
            borderRect.right = width;
            borderRect.bottom = height;
            float borderRadius = this.cornerRadius;
            canvas.drawRoundRect(borderRect, borderRadius, borderRadius, border);
        }
    }
}
