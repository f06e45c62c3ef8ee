/*
 * An AppCompatTextView holding a VariantModeLayout helper that handles each setVariantMode call,
 * receiving this view and the mode. The AttributeSet constructor has the helper load attributes,
 * while the context-only constructor leaves it with its built-in defaults.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import variant.VariantModeLayout;

import app.adapter.VariantModeListener;

public final class VariantModeTextView extends AppCompatTextView implements VariantModeListener {
    public final VariantModeLayout variantModeLayout;

    public VariantModeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Context viewContext = getContext();
        VariantModeLayout variantModeLayout = new VariantModeLayout(viewContext);
        this.variantModeLayout = variantModeLayout;
        variantModeLayout.loadAttributes(attributeSet);
    }

    public VariantModeTextView(Context context) {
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
