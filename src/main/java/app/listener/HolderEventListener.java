/*
 * Callbacks reporting a holder inserted at an index, a holder removed, and a move from one holder
 * and index to another.
 */
package app.listener;

import recycler.BaseViewHolder;

public interface HolderEventListener {
    void onHolderInserted(BaseViewHolder holder, int newIndex);
    void onHolderRemoved(BaseViewHolder holder);
    void onHolderMoved(
        BaseViewHolder from, int fromIndex,
        BaseViewHolder to, int toIndex
    );
}
