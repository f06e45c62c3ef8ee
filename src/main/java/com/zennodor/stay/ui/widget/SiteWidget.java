/*
 * A container holding an image view and an indicator view. Its public view and size fields must be
 * assigned before it is attached. On attach it sizes itself from width and height. It adds the
 * image view directly, and the indicator inside the container. Each view is added only if it has
 * no parent yet, so attaching again adds nothing twice. loadImage fetches an image through Glide
 * into the image view.
 */
package com.zennodor.stay.ui.widget;

import app.glide.GlideRequestBuilder;
import app.glide.GlideRequestManager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import app.browser.ImageLoadCallback;
import app.callbacks.ActionCallback;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.web.ViewUtils;

public class SiteWidget extends RelativeLayout {
    /**
     * This container is added to the widget, and the indicator view is added inside it.
     */
    public RelativeLayout container;
    public ShapeableImageView imageView;
    public STActivityIndicatorView indicatorView;
    public int width;
    public int height;

    public SiteWidget(Context context) {
        super(context);
    }

    /**
     * The type argument is ignored, so this behaves the same as the one-argument constructor.
     */
    public SiteWidget(Context context, int type) {
        super(context);
    }

    /**
     * Does nothing until imageView is assigned. The request loads str with a transition built from
     * ActionCallback, and its listener receives this widget and the same string.
     */
    public final void loadImage(String str) {
        ShapeableImageView imageView = this.imageView;
        if (imageView != null) {
            GlideRequestBuilder request = ((GlideRequestManager) Glide.with(getContext())).loadString(str);
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            transitionOptions.transition(new ActionCallback(17, false));
            request.transition(transitionOptions)
                    .listener(new ImageLoadCallback(this, str)).into(imageView);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses LinearLayout parameters, which match a LinearLayout parent. Both width and height
        // are 0 unless they were assigned before attach.
        setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height));
        View shapeableImageView = this.imageView;
        if (shapeableImageView.getParent() == null) {
            // The image is 26dp square with a 6dp left margin, and is placed using rule 15.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(26), ViewUtils.dpToPx(26));
            layoutParams.addRule(15);
            layoutParams.setMargins(ViewUtils.dpToPx(6), 0, 0, 0);
            shapeableImageView.setLayoutParams(layoutParams);
            addView(shapeableImageView);
        }

        RelativeLayout relativeLayout = this.container;
        if (relativeLayout.getParent() == null) {
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams2.addRule(15);
            layoutParams2.setMargins(ViewUtils.dpToPx(6), 0, 0, 0);
            relativeLayout.setLayoutParams(layoutParams2);
            addView(relativeLayout);
            // The indicator gets the same 26dp size and rule. It is added inside the container,
            // not directly to this widget.
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(26), ViewUtils.dpToPx(26));
            layoutParams3.addRule(15);
            View activityIndicatorView = this.indicatorView;
            activityIndicatorView.setLayoutParams(layoutParams3);
            relativeLayout.addView(activityIndicatorView);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
