/*
 * Property adapter exposing a CircularRevealWidget's RevealInfo under the name circularReveal, so
 * property animators can get and set it. Objects that do not implement CircularRevealWidget fail
 * the cast.
 */
package app.reveal;

import android.util.Property;

public final class RevealInfoProperty extends Property {

    public static final RevealInfoProperty REVEAL_INFO = new RevealInfoProperty(RevealInfo.class, "circularReveal");

    @Override
    public final Object get(Object obj) {
        return ((CircularRevealWidget) obj).getRevealInfo();
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((CircularRevealWidget) obj).setRevealInfo((RevealInfo) obj2);
    }

    public RevealInfoProperty(final Class type, final String name) {
        super(type, name);
    }
}
