// Stand-in for the shrunk view of Material's BottomSheetDialog internals that its insets listener reads: f = the
// behavior, i = the sheet, m = the edge-to-edge callback. It is a real BottomSheetDialog.
package sheet;

import android.content.Context;
import android.widget.FrameLayout;

import insets.InsetsApplier;

public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public BottomSheetBehavior f = new BottomSheetBehavior();
    public FrameLayout i;
    public InsetsApplier m;

    public BottomSheetDialog(Context context) {
        super(context);
    }
}
