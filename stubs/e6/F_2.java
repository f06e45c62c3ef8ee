// Stand-in for the shrunk name of Material's ViewUtils.OnApplyWindowInsetsListener: l = onApplyWindowInsets.
package e6;

import android.view.View;

public interface F_2 {
    J0.M0_2 l(View view, J0.M0_2 insets, C1.h_2 initialPadding);
}
