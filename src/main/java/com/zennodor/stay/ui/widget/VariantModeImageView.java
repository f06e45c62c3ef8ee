/*
 * An AppCompatImageView whose variant-mode handling is delegated to a VariantModeLayout helper,
 * which receives this view on each setVariantMode call. setVariantImageResource stores a drawable
 * on the helper rather than on the image view. Only a context constructor exists, so no attributes
 * are loaded.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import variant.VariantModeLayout;

import app.util.WebViewEvaluator;

import app.adapter.VariantModeListener;

public class VariantModeImageView extends AppCompatImageView implements VariantModeListener {
    public final VariantModeLayout variantModeLayout;

    public VariantModeImageView(Context context) {
        super(context);
        Context viewContext = getContext();
        this.variantModeLayout = new VariantModeLayout(viewContext);
    }

    public final void setVariantImageResource(int resId) {
        VariantModeLayout variantModeLayout = this.variantModeLayout;
        // Resolves the resource through WebViewEvaluator.getDrawableCompat with the view's
        // context. The result goes only to the helper's variantDrawable field.
        Drawable drawable = WebViewEvaluator.getDrawableCompat(getContext(), resId);
        variantModeLayout.variantDrawable = drawable;
    }

    @Override
    public void setVariantMode(int mode) {
        this.variantModeLayout.applyVariantMode(this, mode);
    }
}
