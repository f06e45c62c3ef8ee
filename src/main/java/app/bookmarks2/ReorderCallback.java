/*
 * Drag callback for a nested list. It keeps rows whose outer holder is a SecondaryViewHolder or
 * EmptyViewHolder in place, and accepts every move without changing any data itself.
 */
package app.bookmarks2;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NestedViewHolder;
import app.ui.swipe.SwipeCallback;

import kotlin.jvm.internal.Intrinsics;

import recycler.BaseViewHolder;
import recycler.ItemTouchCallback;

public final class ReorderCallback extends SwipeCallback {
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        // Only NestedViewHolder instances are checked; any other holder type, or an outer holder
        // of a different class, falls through to the superclass flags.
        if ((baseViewHolder instanceof NestedViewHolder) && (((NestedViewHolder) baseViewHolder).outerHolder instanceof SecondaryViewHolder || ((NestedViewHolder) baseViewHolder).outerHolder instanceof EmptyViewHolder)) {
            return ItemTouchCallback.makeMovementFlags(0);
        }
        return super.getMovementFlags(recyclerView, baseViewHolder);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, BaseViewHolder baseViewHolder, BaseViewHolder baseViewHolder2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        // Returning true reports every move as accepted, but nothing in the adapter is reordered
        // here, so the item list is left as it was.
        return true;
    }
}
