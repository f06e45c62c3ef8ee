/*
 * An AppCompatEditText that keeps a VariantModeLayout helper and hands every setVariantMode call
 * to its applyVariantMode together with this view. Only the constructor given an AttributeSet lets
 * the helper load attributes. One built in code relies on the helper's defaults.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import variant.VariantModeLayout;

import app.adapter.VariantModeListener;

public final class VariantModeEditText extends AppCompatEditText implements VariantModeListener {
    public final VariantModeLayout variantModeLayout;

    public VariantModeEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Context viewContext = getContext();
        VariantModeLayout variantModeLayout = new VariantModeLayout(viewContext);
        this.variantModeLayout = variantModeLayout;
        variantModeLayout.loadAttributes(attributeSet);
    }

    public VariantModeEditText(Context context) {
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
