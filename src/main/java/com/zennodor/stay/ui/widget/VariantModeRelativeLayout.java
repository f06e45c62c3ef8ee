/*
 * A RelativeLayout whose setVariantMode passes the mode and this view to a VariantModeLayout
 * helper. Only a context constructor exists, so the helper is never given attributes to load.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import variant.VariantModeLayout;

import app.adapter.VariantModeListener;

public final class VariantModeRelativeLayout extends RelativeLayout implements VariantModeListener {
    public final VariantModeLayout variantModeLayout;

    public VariantModeRelativeLayout(Context context) {
        super(context);
        Context viewContext = getContext();
        this.variantModeLayout = new VariantModeLayout(viewContext);
    }

    @Override
    public void setVariantMode(int mode) {
        VariantModeLayout variantModeLayout = this.variantModeLayout;
        variantModeLayout.applyVariantMode(this, mode);
    }
}
