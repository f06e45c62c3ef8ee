// Stand-in for the shrunk name of androidx.core.view.WindowInsetsCompat.Impl: hands on to the real insets.
// f = getInsets(typeMask) (fields a/b/c/d = left/top/right/bottom), o = isVisible(typeMask).
package J0;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class K0_2 {
    private final WindowInsetsCompat compat;

    public K0_2(WindowInsetsCompat compat) {
        this.compat = compat;
    }

    public Sides f(int typeMask) {
        return new Sides(compat.getInsets(typeMask));
    }

    public boolean o(int typeMask) {
        return compat.isVisible(typeMask);
    }

    /** The shrunk androidx.core.graphics.Insets: a = left, b = top, c = right, d = bottom. */
    public static final class Sides {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        Sides(Insets insets) {
            this.a = insets.left;
            this.b = insets.top;
            this.c = insets.right;
            this.d = insets.bottom;
        }
    }
}
