/*
 * Handles touch events by `kind`: kind 0 consumes every touch, and any other kind gives the view
 * focus on touch down or up without consuming the event.
 */
package app.search;

import android.view.MotionEvent;
import android.view.View;

import com.zennodor.stay.ui.module.script.ScriptEditActivity;
import com.google.android.material.search.SearchView;

public final class TouchFocusListener implements View.OnTouchListener {
    public final int kind;

    public TouchFocusListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                int i = 0; // was a read of the shrunk SearchView.D_3, a static with no public counterpart; its value is unused
                return true;
            default:
                int i2 = ScriptEditActivity.DEFAULT_VALUE;
                int action = motionEvent.getAction();
                // Actions 0 and 1 are down and up; returning false lets the view still handle the
                // touch itself.
                if ((action == 0 || action == 1) && !view.hasFocus()) {
                    view.requestFocus();
                }
                return false;
        }
    }
}
