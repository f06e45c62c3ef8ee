/*
 * Shows an image fetched from a URL and, when aspectRate is positive, forces the view's height to
 * follow its measured width. setImageUrl picks one of three paths: it shows image_7 for an empty
 * URL, loads at once if the view already has a size, or posts an ImageRunnable so the load can run
 * later. loadImage builds M3u8State options with image_7 as both placeholder and error image and
 * passes them to CloseableKt.load. Any failure while loading falls back to image_7.
 */
package com.zennodor.stay.core.widget.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zennodor.stay.R;

import loadoptions.M3u8State;

import com.google.android.material.imageview.ShapeableImageView;

import runnable.ImageRunnable;

import app.recents.CloseableKt;

public class AspectRateImageView extends ShapeableImageView {
    public static final int DEFAULT_STATE;
    /**
     * Height-to-width ratio, so 0.5 means half as tall as wide. A value of zero or below turns the
     * resize off and leaves measuring to the superclass.
     */
    public float aspectRate = 0.0f;

    static {
        DEFAULT_STATE = 0;
    }

    public AspectRateImageView(Context context) {
        super(context);
    }

    public AspectRateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // With a positive aspect rate the height is the measured width scaled by that rate
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRate > 0) {
            int widthSize = View.getDefaultSize(0, widthMeasureSpec);
            int heightSize = View.getDefaultSize(0, heightMeasureSpec);
            // The default size is set first so that getMeasuredWidth returns the width the spec
            // allows. For example, an EXACTLY 333 width with rate 0.5 gives h = (int) 166.5 = 166,
            // because the cast truncates.
            setMeasuredDimension(widthSize, heightSize);
            int w = getMeasuredWidth();
            int h = (int) (w * aspectRate);

            // Both specs become EXACTLY, so super.onMeasure takes these sizes and ignores the
            // height the parent offered.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRate(float aspectRate) {
        // No requestLayout is called here, so a new rate only takes effect on the next measure
        // pass.
        this.aspectRate = aspectRate;
    }




    public void setImageUrl(String url) {
        // Covers both null and "".
        if (TextUtils.isEmpty(url)) {
            try {
                setImageResource(R.drawable.image_7);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Before the first layout, getWidth and getHeight are 0, so the URL is wrapped in a
            // runnable and queued on the view instead of being loaded now.
            if (getWidth() > 0 && getHeight() > 0) {
                loadImage(url);
            } else {
                post(new ImageRunnable(this, 4, url));
            }
        }
    }

    public final void loadImage(String url) {
        try {
            if (getContext() != null) {
                if (getContext() instanceof Activity) {
                    // A finishing Activity gets the static image instead of a network load.
                    if (((Activity) getContext()).isFinishing()) {
                        setImageResource(R.drawable.image_7);
                        return;
                    }
                }
                M3u8State options = new M3u8State(4);
                options.errorRes = R.drawable.image_7;
                options.placeholderRes = R.drawable.image_7;
                options.fitMode = 1;
                // The load is only sized to the view when it has been laid out; otherwise the
                // options carry no override size.
                if (getWidth() > 0 && getHeight() > 0) {
                    options.overrideWidth = getWidth();
                    options.overrideHeight = getHeight();
                }
                CloseableKt.load(this, url, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setImageResource(R.drawable.image_7);
        }
    }

}
