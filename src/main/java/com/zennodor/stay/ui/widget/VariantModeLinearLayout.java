/*
 * A LinearLayout that delegates every setVariantMode call to a VariantModeLayout helper, passing
 * itself. With only a context constructor, the helper never reads attributes and keeps its own
 * defaults.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

import variant.VariantModeLayout;

import app.adapter.VariantModeListener;

public final class VariantModeLinearLayout extends LinearLayout implements VariantModeListener {
    public final VariantModeLayout variantModeLayout;

    public VariantModeLinearLayout(Context context) {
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
