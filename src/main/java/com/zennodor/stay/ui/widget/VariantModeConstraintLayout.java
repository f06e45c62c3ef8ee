/*
 * A ConstraintLayout that forwards each setVariantMode call to a VariantModeLayout helper, passing
 * itself as the target view. Only the attribute constructor calls loadAttributes. An instance
 * built from a context alone keeps whatever defaults the helper's own constructor sets.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import variant.VariantModeLayout;

import app.adapter.VariantModeListener;

public final class VariantModeConstraintLayout extends ConstraintLayout implements VariantModeListener {
    public final VariantModeLayout variantModeLayout;

    public VariantModeConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Context viewContext = getContext();
        VariantModeLayout variantModeLayout = new VariantModeLayout(viewContext);
        this.variantModeLayout = variantModeLayout;
        variantModeLayout.loadAttributes(attributeSet);
    }

    public VariantModeConstraintLayout(Context context) {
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
