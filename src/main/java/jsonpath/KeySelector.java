/*
 * Matches one map entry by key and passes its value, when non-null, to the next selector. Non-map
 * values and null or missing entries end the path, and toString gives the key.
 */
package jsonpath;

import com.bugsnag.android.A0_2;

import java.util.Map;

import selector.Selector;

public final class KeySelector extends ChainedSelector {
    public final String key;

    public KeySelector(Selector next, String key) {
        super(next);
        this.key = key;
    }

    @Override
    public final String toString() {
        return this.key;
    }

    @Override
    public final void visit(Object obj, A0_2 callback) {
        if (obj instanceof Map) {
            Object value = ((Map) obj).get(this.key);
            if (value != null) {
                this.next.visit(value, callback);
            }
        }
    }
}
