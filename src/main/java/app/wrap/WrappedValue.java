/*
 * Adds no behaviour; it passes any object straight to ObjectWrapper.
 */
package app.wrap;

import wrapper.ObjectWrapper;

public final class WrappedValue extends ObjectWrapper
{
    public WrappedValue(Object target)
    {
        super(target);
    }
}
