/*
 * Supplies movement flags for the bookmark list. It holds back the entry whose uuid is
 * "Favorites_Unique" and any holder without an adapter position, and gives every other row the
 * SwipeCallback defaults.
 */
package app.bookmarks2;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.bookmarks.Bookmark;
import app.ui.swipe.SwipeCallback;

import kotlin.jvm.internal.Intrinsics;

import recycler.BaseViewHolder;
import recycler.ItemTouchCallback;

public final class BookmarkSwipeCallback extends SwipeCallback {
    public final BookmarkFragment fragment;

    public BookmarkSwipeCallback(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        BaseListAdapter baseListAdapter = this.fragment.bookmarkAdapter;
        if (baseListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkAdapter");
            throw null;
        }
        // RecyclerView.NO_POSITION (-1) is returned while a holder is being removed or before
        // layout catches up; it is tested first, so get(-1) is never reached.
        int position = baseViewHolder.getBindingAdapterPosition();
        // areEqual is null-safe, so a bookmark with a null uuid gets the superclass flags.
        // Matching rows get flags built from 0 instead of the defaults.
        if (position == RecyclerView.NO_POSITION || Intrinsics.areEqual(((Bookmark) baseListAdapter.getItems().get(position)).uuid, "Favorites_Unique")) {
            return ItemTouchCallback.makeMovementFlags(0);
        }
        return super.getMovementFlags(recyclerView, baseViewHolder);
    }
}
