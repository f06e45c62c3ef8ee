/*
 * Shows the mask layout by inflating it and wrapping its ConstraintLayout root in a MaskBinding;
 * setupContent adds nothing further.
 */
package com.zennodor.stay.ui.mask;

import com.zennodor.stay.R;
import browser.MaskBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tabs2.BaseActivity;

import androidx.viewbinding.ViewBinding;

public class MaskActivity extends BaseActivity {
    @Override
    public final void setupContent() {
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_mask, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast assumes the layout's root element is a ConstraintLayout; any other root type
        // throws ClassCastException.
        ConstraintLayout layout = (ConstraintLayout) view;
        return new MaskBinding(1, layout);
    }
}
