package listeners;

import android.view.View;

import com.zennodor.stay.ui.popup.LoadingPopup;

/**
 * Layout-change listener shared by several views, chosen by {@code kind}:
 * <ul>
 * <li>1: full-screen root of a {@link LoadingPopup}; keeps the loading box centred in it.</li>
 * </ul>
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;

    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 1: {
                View box = (View) ((LoadingPopup) target).binding.root;
                box.setX(((right - left) - box.getWidth()) / 2f);
                box.setY(((bottom - top) - box.getHeight()) / 2f);
                return;
            }
            default:
                return;
        }
    }
}
