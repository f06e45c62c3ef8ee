package app.web;

import J0.K0_2;
import J0.M0_2;
import J0.U_2;
import J0.e0_2;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.WeakHashMap;

/**
 * A global layout listener that adjusts the layout when the keyboard is shown or hidden.
 * <p>
 * This class monitors the visibility of the keyboard and adjusts the position of a specified view
 * to accommodate the keyboard's presence.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The content view whose bottom edge is measured.
     */
    public final View contentView;
    /**
     * The view that should be adjusted when the keyboard is shown.
     */
    public final View bottomView;
    /**
     * The window associated with the layout.
     */
    public final Window window;
    /**
     * The offset to apply when adjusting the layout.
     */
    public final int offset;
    /**
     * A mutable flag, set while the keyboard is shown, telling whether the focus view is absent or focused.
     */
    public final T7.m_2 imeVisible;
    /**
     * The view that should be focused for keyboard visibility checks.
     */
    public final View focusView;
    /**
     * A mutable flag telling whether the keyboard was shown at the last layout pass.
     */
    public final T7.m_2 wasImeVisible;
    /**
     * A callback function that is invoked when the adjusted view is moved.
     */
    public final kotlin.jvm.functions.Function0 onChange;

    /**
     * Constructs a new {@code KeyboardLayoutListener}.
     *
     * @param view1     The content view whose bottom edge is measured.
     * @param view2     The view that should be adjusted when the keyboard is shown.
     * @param window    The window associated with the layout.
     * @param offset    The offset to apply when adjusting the layout.
     * @param intRef1   A mutable flag telling whether the focus view allows the adjustment.
     * @param focusView The view that should be focused for keyboard visibility checks.
     * @param intRef2   A mutable flag telling whether the keyboard was shown at the last layout pass.
     * @param onChange  A callback function that is invoked when the adjusted view is moved.
     */
    public KeyboardLayoutListener(View view1, View view2, Window window, int offset, T7.m_2 intRef1, View focusView, T7.m_2 intRef2, kotlin.jvm.functions.Function0 onChange) {
        this.contentView = view1;
        this.bottomView = view2;
        this.window = window;
        this.offset = offset;
        this.imeVisible = intRef1;
        this.focusView = focusView;
        this.wasImeVisible = intRef2;
        this.onChange = onChange;
    }


    @Override
    public final void onGlobalLayout() {
        View contentView = this.contentView;
        View bottomView = this.bottomView;
        boolean focused = false;
        int contentBottom;
        if (contentView != null && bottomView != null) {
            int[] location = new int[2];
            contentView.getLocationInWindow(location);
            int contentTop = location[1];
            contentBottom = contentView.getHeight() + contentTop;
        } else {
            contentBottom = 0;
        }

        Window window = this.window;
        int windowBottom = window.getDecorView().getBottom();
        View decorView = window.getDecorView();
        WeakHashMap viewMap = e0_2.a;
        M0_2 insetsCompat = U_2.a(decorView);
        if (insetsCompat != null) {
            K0_2 insetsImpl = insetsCompat.a;
            // Type 8 is the IME inset.
            int imeBottom = insetsImpl.f(8).d;
            boolean imeShown = insetsImpl.o(8);
            float translation = windowBottom - contentBottom - imeBottom - this.offset;
            T7.m_2 imeVisible = this.imeVisible;
            T7.m_2 wasImeVisible = this.wasImeVisible;
            kotlin.jvm.functions.Function0 onChange = this.onChange;

            if (imeShown) {
                View focusView = this.focusView;
                if (focusView == null || focusView.hasFocus()) {
                    focused = true;
                }
                imeVisible.a = focused;
                if (!wasImeVisible.a && focused) {
                    if (bottomView != null) {
                        bottomView.setTranslationY(translation);
                    }
                    if (onChange != null) {
                        onChange.invoke();
                    }
                }
                wasImeVisible.a = true;
            } else {
                if (wasImeVisible.a && imeVisible.a) {
                    if (bottomView != null) {
                        bottomView.setTranslationY(0.0F);
                    }

                    if (onChange != null) {
                        onChange.invoke();
                    }
                }
                wasImeVisible.a = false;
            }
        }
    }
}
