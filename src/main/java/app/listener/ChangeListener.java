/*
 * Callbacks for a new position and for a holder moving between two indices.
 */
package app.listener;

import recycler.BaseViewHolder;

public interface ChangeListener {
    void onPositionChanged(int newPosition);

    void onHolderChanged(BaseViewHolder holder, int oldHolderIndex, int newHolderIndex);
}
