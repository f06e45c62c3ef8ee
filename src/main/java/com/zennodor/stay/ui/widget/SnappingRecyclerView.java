/*
 * A RecyclerView that turns a slow fling into a smooth scroll to the visible item closest to an
 * anchor point. Attributes set the axis, the anchor mode, the fling-speed threshold and the snap
 * speed. initAttributes copies them into a CenterLayoutManager, and setAnchor and setOrientation
 * keep the two in sync. Orientation 0 measures along the vertical axis and any other value along
 * the horizontal one. Each scroll-state change posts a ScrollSnapRunnable.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.media.c_2;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.StyleableAttrs;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.adapter.Marker;

import tasks.ScrollSnapRunnable;

public class SnappingRecyclerView extends RecyclerView {
    public int anchor;
    public int orientation;
    public CenterLayoutManager layoutManager;
    /**
     * A fling slower than this along the scroll axis is replaced by a snap. The default is 1000.
     */
    public int snapThreshold;
    /**
     * Held weakly so this view does not keep the listener alive.
     */
    public WeakReference listenerRef;
    /**
     * Set to -1 when the attribute is absent. It is handed to the layout manager's smooth scroller
     * as its speed factor.
     */
    public float snapSpeed;

    public SnappingRecyclerView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SnappingRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    // Position of the view's start (anchor 1), end (anchor 2) or center along the scroll axis.
    public static int getAnchorOffset(View view, int orientation, int anchor) {
        if (anchor != 1) {
            if (anchor != 2) {
                int top;
                int height;
                if (orientation == 0) {
                    top = view.getTop();
                    height = view.getHeight();
                } else {
                    top = view.getLeft();
                    height = view.getWidth();
                }
                return height / 2 + top;
            }
            return orientation == 0 ? view.getBottom() : view.getRight();
        }
        // Example for a vertical list: a view at top 100 with height 80 gives 100 at the start,
        // 180 at the end, and 140 at the center.
        return orientation == 0 ? view.getTop() : view.getLeft();
    }

    @Override
    public final void onScrolled(int dx, int dy) {
        getListener();
    }

    @Override
    public final boolean fling(int velocityX, int velocityY) {
        // Only the velocity along the scroll axis is compared: vertical when orientation is 0,
        // horizontal otherwise. Faster flings go to RecyclerView unchanged.
        if (Math.abs(this.orientation == 0 ? velocityY : velocityX) < this.snapThreshold) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            int axis = this.orientation;
            int anchorMode = this.anchor;
            int anchorPosition;
            if (anchorMode != 1) {
                if (anchorMode != 2) {
                    // The anchor point inside the list uses the same mode mapping as
                    // getAnchorOffset. For a center anchor on a 600px-tall vertical list, this
                    // gives 300.
                    anchorPosition = (axis == 0 ? getHeight() : getWidth()) / 2;
                } else if (axis == 0) {
                    anchorPosition = getHeight();
                } else {
                    anchorPosition = getWidth();
                }
            } else {
                anchorPosition = 0;
            }
            int lastItemIndex = layoutManager.findLastVisibleItemPosition();
            int closestPosition = layoutManager.findFirstVisibleItemPosition();
            // Requires at least one visible item, and each position from the first to the last
            // visible one must resolve to a view.
            int closestDistance = anchorPosition - getAnchorOffset(layoutManager.findViewByPosition(closestPosition), this.orientation, this.anchor);
            for (int position = closestPosition + 1; position <= lastItemIndex; position++) {
                int distance = anchorPosition - getAnchorOffset(layoutManager.findViewByPosition(position), this.orientation, this.anchor);
                // The distance is signed, but only its absolute value is compared. The strict test
                // keeps the earlier item on ties. Example: with anchor 300 and item centres at
                // 150, 330 and 510, the distances are 150, -30 and -210, so the middle item wins.
                if (Math.abs(distance) < Math.abs(closestDistance)) {
                    closestPosition = position;
                    closestDistance = distance;
                }
            }
            smoothScrollToPosition(closestPosition);
            getListener();
            // Returning true tells the caller that this fling was consumed.
            return true;
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Posting defers the work until after this callback returns, and passes along the new
        // scroll state.
        post(new ScrollSnapRunnable(this, state, 6));
    }

    public int getAnchor() {
        return this.anchor;
    }

    /**
     * Always returns null. When a reference is set, its target, which may be null once collected,
     * is passed to c_2.u first.
     */
    public Marker getListener() {
        Reference reference = this.listenerRef;
        if (reference != null) {
            c_2.u(reference.get());
            return null;
        }
        return null;
    }

    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Works with a null AttributeSet, in which case all defaults apply: orientation 0, anchor 0
     * (treated as center), speed -1 and threshold 1000. Recycling in finally releases the
     * TypedArray even if a read throws.
     */
    public final void initAttributes(Context context, AttributeSet attributeSet) {
        Resources.Theme theme = context.getTheme();
        int[] snappingRecyclerView = StyleableAttrs.snappingRecyclerView;
        TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, snappingRecyclerView, 0, 0);
        try {
            this.orientation = typedArray.getInt(2, 0);
            this.anchor = typedArray.getInt(0, 0);
            this.snapSpeed = typedArray.getFloat(3, -1.0f);
            this.snapThreshold = typedArray.getInt(1, 1000);
        } finally {
            typedArray.recycle();
        }
        this.layoutManager = new CenterLayoutManager(getContext());
        // The layout manager's orientation value is inverted from this view's: 0 here maps to 1
        // there, and any other value maps to 0.
        this.layoutManager.setOrientation(this.orientation == 0 ? 1 : 0);
        CenterLayoutManager centerLayoutManager = this.layoutManager;
        // The layout manager's scrollPosition carries the anchor mode, and setAnchor keeps it
        // matching this view's field.
        centerLayoutManager.scrollPosition = this.anchor;
        centerLayoutManager.smoothScroller.speedFactor = this.snapSpeed;
        setLayoutManager(centerLayoutManager);
    }

    public void setAnchor(int anchor) {
        if (this.anchor != anchor) {
            this.anchor = anchor;
            this.layoutManager.scrollPosition = anchor;
            // A relayout is requested only when the anchor actually changes.
            requestLayout();
        }
    }

    public void setListener(Marker marker) {
        this.listenerRef = new WeakReference(marker);
    }

    public void setOrientation(int axis) {
        if (this.orientation != axis) {
            this.orientation = axis;
            // Applies the same inverted mapping as initAttributes, so both fields stay consistent.
            this.layoutManager.setOrientation(axis == 0 ? 1 : 0);
            requestLayout();
        }
    }

}
