/*
 * Comparators picked by kind. Kind 12 (the browser's "recent" tab order, Item_Tab_Sort_Type 1)
 * puts the most recently updated SyncTab first; tabs without a time go last.
 */
package app.ruletag;

import java.util.Comparator;
import java.util.Date;

import app.bookmarks.SyncTab;

public final class ComparatorAdapter implements Comparator<Object> {
    public final int kind;

    public ComparatorAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 12 && a instanceof SyncTab && b instanceof SyncTab) {
            Date ta = ((SyncTab) a).updateTime;
            Date tb = ((SyncTab) b).updateTime;
            long la = ta == null ? Long.MIN_VALUE : ta.getTime();
            long lb = tb == null ? Long.MIN_VALUE : tb.getTime();
            return Long.compare(lb, la);
        }
        return 0;
    }
}
