// Stand-in for Material's package-private ExtendedFloatingActionButton.Size (the width, height, paddings and layout
// params a shrink/extend strategy animates to), under the names the code uses.
package app.device;

import android.view.ViewGroup;

public interface DeviceStatus {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
