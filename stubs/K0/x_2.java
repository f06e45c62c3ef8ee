// Stand-in for the shrunk name of androidx.core's AccessibilityViewCommand as the drag handle uses it: h = perform.
package K0;

import android.view.View;

public interface x_2 {
    boolean h(View view);
}
