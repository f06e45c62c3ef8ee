// Stand-in for the shrunk name of androidx.core.view.WindowInsetsAnimationCompat: wraps the real animation
// (a = its implementation, whose b = getInterpolatedFraction).
package J0;

import androidx.core.view.WindowInsetsAnimationCompat;

public final class A0_2 {
    public final WindowInsetsAnimationCompat compat;
    public final Impl a;

    public A0_2(WindowInsetsAnimationCompat compat) {
        this.compat = compat;
        this.a = new Impl(compat);
    }

    /** The shrunk WindowInsetsAnimationCompat.Impl: b = getInterpolatedFraction. */
    public static final class Impl {
        private final WindowInsetsAnimationCompat compat;

        Impl(WindowInsetsAnimationCompat compat) {
            this.compat = compat;
        }

        public float b() {
            return compat.getInterpolatedFraction();
        }
    }
}
