/*
 * Wraps a row view for CellListAdapter's kind 1 extension rows.
 */
package app.browser.tab;

import android.view.View;

public final class ExtensionViewHolder3 extends recycler.BaseViewHolder {
    public ExtensionViewHolder3(View view) {
        super(view);
    }
}
