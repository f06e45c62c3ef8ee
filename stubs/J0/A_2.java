// Stand-in for the shrunk name of androidx.core.view.OnApplyWindowInsetsListener (n = onApplyWindowInsets),
// with the shrunk M0_2 insets wrapper: hands on to it.
package J0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface A_2 extends OnApplyWindowInsetsListener {
    M0_2 n(View view, M0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        M0_2 result = n(view, new M0_2(insets));
        return result == null ? insets : result.compat;
    }
}
