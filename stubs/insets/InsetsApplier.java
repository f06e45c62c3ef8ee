// Stand-in for Material's private BottomSheetDialog.EdgeToEdgeCallback: a bottom-sheet callback built from the sheet
// and the latest window insets, attached to the dialog window.
package insets;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class InsetsApplier extends BottomSheetBehavior.BottomSheetCallback {
    public final View sheet;
    public final WindowInsetsCompat insets;
    public Window window;

    public InsetsApplier(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.insets = insets;
    }

    /** EdgeToEdgeCallback.setWindow(window) */
    public void attachTo(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
