/*
 * Matches one element by index: in a list by position, or in a map by the index written as a
 * string key. A non-null match goes to the next selector, and anything else ends the path.
 */
package jsonpath;

import G7.k_2;

import com.bugsnag.android.A0_2;

import java.util.List;
import java.util.Map;

import selector.Selector;

public final class IndexSelector extends ChainedSelector {
    public final int mode;
    public final int index;

    public IndexSelector(int index, Selector next, int mode) {
        super(next);
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final void visit(Object obj, A0_2 callback) {
        Selector next = this.next;
        if (obj instanceof List) {
            List list = (List) obj;
            int i = this.index;
            switch (this.mode) {
                case 0:
                    // Mode 0 offsets the index by the list size.
                    i = list.size() + i;
                    break;
            }
            // In mode 0, an index of -1 on a list of size 4 gives 3, the last element. The map
            // branch below never applies this offset.
            Object value = k_2.L(list, i);
            if (value != null) {
                next.visit(value, callback);
                return;
            }
            return;
        }
        if (obj instanceof Map) {
            Object value = ((Map) obj).get(String.valueOf(this.index));
            if (value != null) {
                next.visit(value, callback);
            }
        }
    }
}
