/*
 * Reads an aspect rate and a corner radius from XML attributes when the view is built. The rate is
 * passed to the parent's resize logic, and the radius becomes rounded corners through a
 * ShapeAppearanceModel. Both attributes are read from index 0 of their own attribute arrays.
 */
package com.zennodor.stay.core.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import styleable.AspectStyleable;

import shape.ShapeModelBuilder;

public class RoundAspectRateImageView extends AspectRateImageView {
    public float radius;

    public RoundAspectRateImageView(Context context) {
        // Passes null attrs, so both lookups fall back to their defaults: rate 0, meaning no
        // resize, and radius 0, meaning no rounding.
        this(context, null);
    }

    public RoundAspectRateImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, AspectStyleable.aspectRateAttrs, 0, 0);
        // Each TypedArray is recycled straight after its single read, as the platform requires.
        setAspectRate(a.getFloat(0, 0.0f));
        a.recycle();

        radius = 0;
        TypedArray a1 = context.obtainStyledAttributes(attrs, AspectStyleable.radiusAttrs, 0, 0);
        radius = a1.getDimension(0, radius);
        a1.recycle();
        setRadius(radius);
    }


    public void setRadius(float radius) {
        this.radius = radius;
        // A radius of zero or below stores the value but leaves the current shape model unchanged;
        // it does not reset the corners to square.
        if (radius > 0) {
            ShapeModelBuilder shapePath = new ShapeModelBuilder();
            shapePath.setAllCornerRadius(radius);
            setShapeAppearanceModel(shapePath.build());
        }
    }
}
