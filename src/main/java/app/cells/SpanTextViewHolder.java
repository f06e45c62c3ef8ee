/*
 * Wraps a row view for CellListAdapter's kind 2 (styled domain, path and param text).
 */
package app.cells;

import android.view.View;

public final class SpanTextViewHolder extends recycler.BaseViewHolder {
    public SpanTextViewHolder(View view) {
        super(view);
    }
}
