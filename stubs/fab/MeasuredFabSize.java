// Stand-in for Material's anonymous measured ExtendedFloatingActionButton.Size (fab.MeasuredFabSize): the button's
// measured size and paddings.
package fab;

import android.view.View;
import android.view.ViewGroup;

/**
 * Reports the button's current measured size and paddings, and fresh wrap-content layout params.
 */
public class MeasuredFabSize implements FabSize {
    public final View button;

    public MeasuredFabSize(View button) {
        this.button = button;
    }

    @Override
    public int getWidth() {
        return button.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return button.getMeasuredHeight();
    }

    @Override
    public int getPaddingStart() {
        return button.getPaddingStart();
    }

    @Override
    public int getPaddingEnd() {
        return button.getPaddingEnd();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
