// Stand-in for Material's SideSheetBehavior internals (shrunk members): i = its ViewDragHelper, h = state,
// x = setStateInternal. Hands on to the real com.google.android.material.sidesheet.SideSheetBehavior when given.
package sheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> {
    public final com.google.android.material.sidesheet.SideSheetBehavior<V> real;
    public DragHelper i;
    public int h;

    public SideSheetBehavior(com.google.android.material.sidesheet.SideSheetBehavior<V> real) {
        this.real = real;
    }

    /** setStateInternal(state): records it and settles the real behavior on the stable states (3, 5). */
    public void x(int state) {
        h = state;
        if (real != null && (state == 3 || state == 5)) {
            real.setState(state);
        }
    }

    /** The behavior's ViewDragHelper; continueSettling() = continueSettling(true). */
    public static final class DragHelper {
        public final ViewDragHelper helper;

        public DragHelper(ViewDragHelper helper) {
            this.helper = helper;
        }

        public boolean continueSettling() {
            return helper.continueSettling(true);
        }
    }
}
