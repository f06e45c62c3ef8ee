/*
 * RecyclerView that swaps visibility with a separate empty view: when the adapter has zero items,
 * the empty view is shown and the list is hidden, and otherwise the reverse. setAdapter moves the
 * shared adapterObserver from the old adapter to the new one. Both setAdapter and setEmptyView
 * refresh visibility at once.
 */
package com.zennodor.stay.ui.widget;

import callbacks.ConnectCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import x2.y_2;

public class EmptyRecyclerView extends RecyclerView {
    public final ConnectCallback adapterObserver = new ConnectCallback(2, this);
    public View emptyView;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing until both an empty view and an adapter are set. The list turns INVISIBLE
     * rather than GONE, so it keeps its layout space.
     */
    public final void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            boolean isEmpty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
            setVisibility(isEmpty ? INVISIBLE : VISIBLE);
        }
    }

    /**
     * 设置适配器。
     *
     * @param adapter 新的适配器。
     */
    @Override
    public void setAdapter(
        Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }

        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }

        updateEmptyView();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }
}
