/*
 * Builds one icon view for the address bar. It is a VariantModeImageView given a normal and a
 * variant image, a fixed width from marginPixels, full height and vertical centring. It also gets
 * a margin on one side and top and bottom padding taken from the given insets.
 */
package com.zennodor.stay.ui.addressbar;

import insets.ItemInsets;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennodor.stay.ui.widget.VariantModeImageView;

public class AddressBarItem extends VariantModeImageView {
    public AddressBarItem(Context context, int imageResource, int variantImageResource, boolean alignLeft, int marginPixels, int leftMargin, ItemInsets padding) {
        super(context);
        var params = new LinearLayout.LayoutParams(marginPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setImageResource(imageResource);
        this.setVariantImageResource(variantImageResource);
        params.gravity = Gravity.CENTER_VERTICAL;
        // The same leftMargin value goes to the left or the right side. For example, alignLeft
        // false with leftMargin 8 gives rightMargin 8 and leftMargin 0.
        if (alignLeft) {
            params.leftMargin = leftMargin;
        } else {
            params.rightMargin = leftMargin;
        }
        // Only vertical padding is applied; left and right padding are forced to 0.
        this.setPadding(0, padding.top, 0, padding.bottom);
        this.setLayoutParams(params);
    }
}
