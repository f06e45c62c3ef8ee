package app.web;

import J0.A0_2;
import J0.K0_2;
import J0.M0_2;
import J0.U_2;
import J0.e0_2;
import J0.s0_2;

import android.os.Build;
import android.view.View;
import android.view.Window;

import java.util.List;
import java.util.WeakHashMap;

/**
 * A callback class for handling inset animations, such as those triggered by keyboard visibility changes.
 * <p>
 * This class extends {@link s0_2} and implements the necessary methods to react to
 * the start of animations, as well as to changes in the progress of those animations.
 */
public final class InsetsAnimationCallback extends s0_2 {
    /**
     * The view whose bottom edge is measured when an animation starts.
     */
    public final View topView;
    /**
     * The view that is translated or padded while the IME is animating.
     */
    public final View bottomView;
    /**
     * A mutable state telling whether the IME was visible when the animation started.
     */
    public final T7.m_2 imeVisible;
    /**
     * The window associated with this callback, used to read window insets.
     */
    public final Window window;
    /**
     * The animation that started last.
     */
    public final T7.p_2 lastAnimation;
    /**
     * A mutable state telling whether the focus view allowed the adjustment when the IME appeared.
     */
    public final T7.m_2 imeAnimating;
    /**
     * The view whose focus decides whether the adjustment is applied.
     */
    public final View focusView;
    /**
     * A mutable state holding the bottom position of the top view in the window.
     */
    public final T7.o_2 viewBottom;
    /**
     * A callback invoked from {@link #a} while the adjustment is active.
     */
    public final kotlin.jvm.functions.Function0 onDone;
    /**
     * A value representing an offset for UI adjustments.
     */
    public final int offset;
    /**
     * A boolean indicating whether to apply padding instead of translation.
     */
    public final boolean padded;
    /**
     * A mutable state holding the current shift of the bottom view.
     */
    public final T7.n_2 translation;

    /**
     * Constructs an {@code InsetsAnimationCallback} with the specified parameters.
     *
     * @param view1         The view whose bottom edge is measured.
     * @param view2         The view that is translated or padded while the IME is animating.
     * @param imeVisible    A mutable state telling whether the IME is visible.
     * @param window        The window associated with this callback.
     * @param lastAnimation The animation that started last.
     * @param imeAnimating  A mutable state telling whether the adjustment is applied.
     * @param focusView     The view whose focus decides whether the adjustment is applied.
     * @param bottom        A mutable state holding the bottom position of the top view.
     * @param onDone        A callback invoked from {@link #a} while the adjustment is active.
     * @param offset        A value representing an offset for UI adjustments.
     * @param padded        A boolean indicating whether to apply padding instead of translation.
     * @param currentTrans  A mutable state holding the current shift of the bottom view.
     */
    public InsetsAnimationCallback(View view1, View view2, T7.m_2 imeVisible, Window window, T7.p_2 lastAnimation, T7.m_2 imeAnimating, View focusView, T7.o_2 bottom, kotlin.jvm.functions.Function0 onDone, int offset, boolean padded, T7.n_2 currentTrans) {
        super(1);
        this.topView = view1;
        this.bottomView = view2;
        this.imeVisible = imeVisible;
        this.window = window;
        this.lastAnimation = lastAnimation;
        this.imeAnimating = imeAnimating;
        this.focusView = focusView;
        this.viewBottom = bottom;
        this.onDone = onDone;
        this.offset = offset;
        this.padded = padded;
        this.translation = currentTrans;
    }

    @Override
    public final void a(A0_2 animation) {
        if (imeAnimating.a) {
            kotlin.jvm.functions.Function0 onDone = this.onDone;
            if (onDone != null) {
                onDone.invoke();
            }
        }

    }

    @Override
    public final M0_2 c(M0_2 insets, List runningAnimations) {
        A0_2 animation = (A0_2) lastAnimation.b;
        Float fraction;
        if (animation != null) {
            fraction = animation.a.b();
        } else {
            fraction = null;
        }
        if (fraction != null && topView != null) {
            View bottomView = this.bottomView;
            if (bottomView != null && imeAnimating.a) {
                int sdk = Build.VERSION.SDK_INT;
                K0_2 insetsImpl = insets.a;
                int topInset;
                if (sdk > 35) {
                    // Type 7 is the system bars inset.
                    topInset = insetsImpl.f(7).b;
                } else {
                    topInset = 0;
                }
                // Type 8 is the IME inset.
                int imeBottom = insetsImpl.f(8).d;
                int visibleBottom = this.window.getDecorView().getBottom() - imeBottom;
                boolean imeShown = this.imeVisible.a;
                boolean padded = this.padded;
                T7.n_2 translation = this.translation;
                if (imeShown) {
                    int viewBottom = this.viewBottom.a;
                    if (visibleBottom < viewBottom) {
                        float shift = visibleBottom - viewBottom - this.offset;
                        if (padded) {
                            bottomView.setPadding(0, topInset, 0, -(int) shift);
                            translation.a = -shift;
                            return insets;
                        }
                        bottomView.setTranslationY(shift);
                        translation.a = shift;
                        return insets;
                    }
                }
                if (!imeShown) {
                    if (padded) {
                        float current = translation.a;
                        bottomView.setPadding(0, topInset, 0, (int) Math.max(current - (fraction.floatValue() + 0.5F) * current, 0.0F));
                    } else {
                        float current = translation.a;
                        bottomView.setTranslationY(Math.min(current - (fraction.floatValue() + 0.5F) * current, 0.0F));
                    }
                }
            }
        }
        return insets;
    }

    @Override
    public final androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat d(A0_2 animation, androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat bounds) {
        View topView = this.topView;
        if (topView != null && this.bottomView != null) {
            View decorView = this.window.getDecorView();
            WeakHashMap viewMap = e0_2.a;
            M0_2 rootInsets = U_2.a(decorView);
            boolean imeShown;
            if (rootInsets != null) {
                imeShown = rootInsets.a.o(8);
            } else {
                imeShown = false;
            }
            T7.m_2 imeVisible = this.imeVisible;
            imeVisible.a = imeShown;
            lastAnimation.b = animation;
            if (imeShown) {
                View focusView = this.focusView;
                imeAnimating.a = focusView == null || focusView.hasFocus();
            }

            if (imeVisible.a) {
                int[] location = new int[2];
                topView.getLocationInWindow(location);
                int top = location[1];
                viewBottom.a = topView.getHeight() + top;
            }
        }

        return bounds;
    }
}
