/*
 * Ends a selector chain by handing the value it reaches to the callback; one shared instance is
 * used.
 */
package jsonpath;

import com.bugsnag.android.A0_2;

import selector.Selector;

public final class TerminalSelector extends Selector {
    public static final TerminalSelector INSTANCE = new TerminalSelector();

    @Override
    public final void visit(Object obj, A0_2 callback) {
        callback.invoke(obj);
    }
}
