/*
 * A bare LinearLayout subclass whose only constructor is protected and passes a null context to
 * LinearLayout.
 */
package com.zennodor.stay.ui.addressbar;

import android.widget.LinearLayout;

public class SuggestionSectionControl$SearchLinearLayout extends LinearLayout {
    protected SuggestionSectionControl$SearchLinearLayout() {super(null);}
}
