/*
 * Wraps a row view for CellListAdapter's kind 0 FolderEntry rows.
 */
package app.browser.tab;

import android.view.View;

public final class CellViewHolder extends recycler.BaseViewHolder {
    public CellViewHolder(View view) {
        super(view);
    }
}
