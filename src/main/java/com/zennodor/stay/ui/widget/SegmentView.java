/*
 * Keeps a list of TextView items parallel to the children of an inner horizontal row, plus a
 * selected position. Each insertion or selection change re-runs refresh, which colors the item at
 * selectedIndex as selected and all others as plain. A tap looks up the tapped item's current
 * position, selects it and passes that position to the listener.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.SelectCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Segment control: a row of items of which one is selected. Items are added with addItem,
 * the selection is set with setSelectedIndex, and a tap on an item selects it and tells
 * the listener set with setOnSegmentItemSelectedListener.
 */
public class SegmentView extends FrameLayout {
    private final LinearLayout row;
    private final List<TextView> items = new ArrayList<>();
    /**
     * -1 means nothing is selected; any value outside the list likewise leaves every item
     * unselected.
     */
    private int selectedIndex = -1;
    private SelectCallback listener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public final void addItem(int index, String title) {
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, 0, pad, 0);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is found at tap time, so it stays correct after items are inserted
                // before this one.
                int i = items.indexOf(v);
                setSelectedIndex(i);
                if (listener != null) {
                    listener.onSegmentItemSelected(i);
                }
            }
        });
        // index is clamped into 0..size so insertion never throws: with two items, 5 appends at
        // position 2 and -3 inserts at 0. The same position is used for the list and the row, so
        // both stay in step.
        int at = Math.max(0, Math.min(index, items.size()));
        items.add(at, item);
        row.addView(item, at, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        refresh();
    }

    public final void setSelectedIndex(int index) {
        // This stores a position, not an item. Inserting an item at or before it later leaves the
        // number unchanged, so the highlight moves to whichever item now holds that position. No
        // listener is called from here.
        selectedIndex = index;
        refresh();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setOnSegmentItemSelectedListener(SelectCallback listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            TextView item = items.get(i);
            boolean selected = i == selectedIndex;
            item.setSelected(selected);
            item.setTextColor(selected ? Color.WHITE : Color.parseColor("#222222"));
            item.setBackgroundColor(selected ? Color.parseColor("#B620E0") : Color.TRANSPARENT);
        }
    }
}
