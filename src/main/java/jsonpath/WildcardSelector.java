/*
 * Matches every element: each non-null item of an Iterable, or each non-null value of a Map, is
 * passed to the next selector in iteration order. The Iterable check comes first, and any other
 * value ends the path.
 */
package jsonpath;

import com.bugsnag.android.A0_2;

import java.util.Map;

import selector.Selector;

public final class WildcardSelector extends ChainedSelector {
    @Override
    public final void visit(Object obj, A0_2 callback) {
        if (obj instanceof Iterable) {
            for (Object value : (Iterable) obj) {
                if (value != null) {
                    this.next.visit(value, callback);
                }
            }
            return;
        }
        if (obj instanceof Map) {
            for (Object value : ((Map) obj).values()) {
                if (value != null) {
                    this.next.visit(value, callback);
                }
            }
        }
    }

    public WildcardSelector(Selector next) {
        super(next);
    }
}
