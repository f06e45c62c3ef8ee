/*
 * A card-shaped page preview that inflates its own layout and keeps handles to a favicon image, a
 * title, a rounded CardView and a fade image. Callers animate it through applyTransform, which
 * sets the two alphas, a clamped scale and an absolute position in one call.
 */
package com.zennodor.stay.ui.space;

import T7.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zennodor.stay.R;

import app.space.WebPreviewTab;

public final class WebPreviewLayout extends FrameLayout  {
    public final float scaleFactor;

    public final ImageView image;

    public final TextView titleView;

    public final CardView cardView;

    public final ImageView thumbnail;

    public WebPreviewTab listener;

    public WebPreviewLayout(Context context) {
        super(context, null);
        Intrinsics.e(context, "context");

        // Every scale passed to applyTransform is multiplied by this factor before it is capped.
        this.scaleFactor = 0.65F;


        inflate(context, R.layout.layout_webpage_preview, this);
        View view = this.findViewById(R.id.webpage_preview_favicon);
        Intrinsics.d(view, "findViewById(...)");
        this.image = (ImageView) view;
        view = this.findViewById(R.id.sa_loading_text);
        Intrinsics.d(view, "findViewById(...)");
        this.titleView = (TextView) view;
        view = this.findViewById(R.id.sa_loading_dots);
        Intrinsics.d(view, "findViewById(...)");
        this.cardView = (CardView) view;
        view = this.findViewById(R.id.webpage_preview_fade);
        Intrinsics.d(view, "findViewById(...)");
        this.thumbnail = (ImageView) view;


        // The corner radius uses the system display density, not the context's resources, so 35
        // becomes 105 pixels at density 3.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.cardView.setRadius(35.0F * density);

    }

    public final void applyTransform(float imageAlpha, float titleAlpha, float scale, float translationX, float translationY) {
        this.image.setAlpha(imageAlpha);
        this.titleView.setAlpha(titleAlpha);
        // The scale is multiplied by 0.65 and capped at 1: an input of 1 gives 0.65, and any input
        // above about 1.54 gives full size. Both axes get the same value.
        this.setScaleX(Math.min(1.0F, scale * this.scaleFactor));
        this.setScaleY(Math.min(1.0F, scale * this.scaleFactor));
        // setX and setY set the view's visual position directly, so these are absolute coordinates
        // in the parent, not offsets from the layout position.
        this.setX(translationX);
        this.setY(translationY);
    }

}
