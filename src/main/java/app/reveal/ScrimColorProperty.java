/*
 * Property adapter for a CircularRevealWidget's scrim colour under the name
 * circularRevealScrimColor, letting animators get and set it as a boxed Integer.
 */
package app.reveal;

import android.util.Property;

public final class ScrimColorProperty extends Property {

    public static final ScrimColorProperty SCRIM_COLOR = new ScrimColorProperty(Integer.class, "circularRevealScrimColor");

    @Override
    public final Object get(Object obj) {
        return ((CircularRevealWidget) obj).getCircularRevealScrimColor();
    }

    /**
     * The Integer is unboxed when it is passed on, so setting null throws NullPointerException.
     */
    @Override
    public final void set(Object obj, Object obj2) {
        ((CircularRevealWidget) obj).setCircularRevealScrimColor((Integer) obj2);
    }

    public ScrimColorProperty(final Class type, final String name) {
        super(type, name);
    }
}
