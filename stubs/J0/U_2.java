// Stand-in for the shrunk ViewCompat API-23 helper: a = ViewCompat.getRootWindowInsets, handed on.
package J0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class U_2 {
    private U_2() {
    }

    public static M0_2 a(View view) {
        return M0_2.wrap(ViewCompat.getRootWindowInsets(view));
    }
}
