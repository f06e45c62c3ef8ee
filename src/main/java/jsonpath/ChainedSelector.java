/*
 * Base for selectors that pass each matched value to the next selector.
 */
package jsonpath;

import selector.Selector;

public abstract class ChainedSelector extends Selector {
    public final Selector next;

    public ChainedSelector(Selector next) {
        this.next = next;
    }
}
