/*
 * Wraps a row view for CellListAdapter's CellItem kinds.
 */
package app.cells;

import android.view.View;

public final class CellItemViewHolder extends recycler.BaseViewHolder {
    public CellItemViewHolder(View view) {
        super(view);
    }
}
