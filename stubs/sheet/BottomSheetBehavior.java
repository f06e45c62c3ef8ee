// Stand-in for the shrunk view of Material's BottomSheetBehavior: W0 = its list of bottom-sheet callbacks.
package sheet;

import android.widget.FrameLayout;

import java.util.ArrayList;

public class BottomSheetBehavior extends com.google.android.material.bottomsheet.BottomSheetBehavior<FrameLayout> {
    public final ArrayList W0 = new ArrayList();
}
