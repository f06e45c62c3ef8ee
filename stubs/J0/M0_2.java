// Stand-in for the shrunk name of androidx.core.view.WindowInsetsCompat: wraps the real insets
// (a = the insets' implementation view, see K0_2).
package J0;

import androidx.core.view.WindowInsetsCompat;

public final class M0_2 {
    public final WindowInsetsCompat compat;
    public final K0_2 a;

    public M0_2(WindowInsetsCompat compat) {
        this.compat = compat;
        this.a = new K0_2(compat);
    }

    public static M0_2 wrap(WindowInsetsCompat compat) {
        return compat == null ? null : new M0_2(compat);
    }

    public static WindowInsetsCompat unwrap(M0_2 insets) {
        return insets == null ? null : insets.compat;
    }
}
