/*
 * A SwipeRefreshLayout subclass whose only constructor is protected, takes no arguments and passes
 * a null context.
 */
package com.zennodor.stay.ui.widget;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ThemedSwipeRefreshLayout extends SwipeRefreshLayout {
    protected ThemedSwipeRefreshLayout() {
        super(null);
    }
}
