/*
 * Wraps a selector chain with its root token. query runs the chain from the given map with a
 * callback built around a new list, then returns that list. DEFAULT pairs the terminal selector
 * with "$".
 */
package jsonpath;

import com.bugsnag.android.A0_2;

import java.util.ArrayList;
import java.util.Map;

import selector.Selector;

public final class JsonPath {
    public static final JsonPath DEFAULT = new JsonPath(TerminalSelector.INSTANCE, "$");
    public final Selector selector;
    public final String rootToken;

    public JsonPath(Selector selector, String rootToken) {
        this.selector = selector;
        this.rootToken = rootToken;
    }

    public final ArrayList query(Map map) {
        ArrayList arrayList = new ArrayList();
        this.selector.visit(map, new A0_2(1, arrayList));
        return arrayList;
    }

    @Override
    public final String toString() {
        return this.rootToken;
    }
}
