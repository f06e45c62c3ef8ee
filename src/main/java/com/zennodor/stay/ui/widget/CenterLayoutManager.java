/*
 * A LinearLayoutManager that owns a single CenterSmoothScroller, created with this manager, and
 * routes smooth scrolls through it.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CenterSmoothScroller;

public class CenterLayoutManager extends LinearLayoutManager {
    public int scrollPosition;
    public final CenterSmoothScroller smoothScroller;

    public CenterLayoutManager(Context context) {
        super(context);
        this.smoothScroller = new CenterSmoothScroller(this, context);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = this.smoothScroller;
        scroller.setTargetPosition(position);
        this.startSmoothScroll(scroller);
    }
}
