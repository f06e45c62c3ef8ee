/*
 * Exposes the progress angle of an IndicatorDrawable as an animator Property, so an ObjectAnimator
 * can read and write it. Every kind, not only 17, takes the same branch.
 */
package animation;

import android.util.Property;

import app.adapter.IndicatorDrawable;

/*
 * Animator property switched on kind.
 * 17: the progress angle of an IndicatorDrawable (Float); setting it redraws the drawable.
 */
public final class AnimatedProperty extends Property {
    public final int kind;

    public AnimatedProperty(int kind, Class type, String name) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public final Object get(Object obj) {
        switch (this.kind) {
            case 17:
            default:
                return Float.valueOf(((IndicatorDrawable) obj).progressAngle);
        }
    }

    @Override
    public final void set(Object obj, Object value) {
        switch (this.kind) {
            case 17:
            default:
                IndicatorDrawable drawable = (IndicatorDrawable) obj;
                // The value is unboxed as a Float, so the animator must supply Float values.
                // invalidateSelf then redraws the drawable at the new angle.
                drawable.progressAngle = ((Float) value).floatValue();
                drawable.invalidateSelf();
                return;
        }
    }
}
