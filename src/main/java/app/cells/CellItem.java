/*
 * One row of CellListAdapter's CellItem kinds (3 and up). flags pick the layout (FlagUtil):
 * 1 text row with a close icon, 4/5 large cell, 9 description-only row, 2/8 toggle cell, otherwise a
 * plain modal cell. action runs when the row is tapped (ItemClickListener).
 */
package app.cells;

import android.webkit.ValueCallback;

public final class CellItem {
    public int flags;
    public String text;
    public String title;
    public String desc;
    public int iconRes;
    public boolean enabled = true;
    public boolean on;
    /** Receives the item when the row is tapped (after a toggle row has flipped on). */
    public ValueCallback<CellItem> action;

    public CellItem() {
    }

    public CellItem(int flags, String title, String desc, int iconRes) {
        this.flags = flags;
        this.title = title;
        this.desc = desc;
        this.iconRes = iconRes;
    }
}
