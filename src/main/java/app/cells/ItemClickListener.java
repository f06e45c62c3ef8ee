/*
 * Tap on a CellItem row of CellListAdapter, by mode: 0 the large cell, 1 the description-only row,
 * 2 the standard modal cell (a toggle cell, flag 2 or 8, flips its on state first when enabled).
 * The item's action then receives the item.
 */
package app.cells;

import android.view.View;

import com.zennodor.stay.ui.modal.ModalCell;

import app.util.FlagUtil;

public final class ItemClickListener implements View.OnClickListener {
    public final CellItem item;
    public final int mode;

    public ItemClickListener(CellItem item, int mode) {
        this.item = item;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 2 && (FlagUtil.hasFlag(item.flags, 2) || FlagUtil.hasFlag(item.flags, 8))) {
            if (!item.enabled) {
                return;
            }
            item.on = !item.on;
            if (view instanceof ModalCell) {
                ((ModalCell) view).setOn(item.on);
            }
        }
        if (item.action != null) {
            item.action.onReceiveValue(item);
        }
    }
}
