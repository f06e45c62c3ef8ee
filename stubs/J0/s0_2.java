// Stand-in for the shrunk name of androidx.core.view.WindowInsetsAnimationCompat.Callback: hands on to it by
// subclassing. a = onEnd, c = onProgress, d = onStart, with the shrunk A0_2 / M0_2 wrappers.
package J0;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes the real callback's onEnd, onProgress and onStart to a, c and d with wrapped arguments; a
 * null result from c gives back the incoming insets unchanged.
 */
public abstract class s0_2 extends WindowInsetsAnimationCompat.Callback {
    public s0_2(int dispatchMode) {
        super(dispatchMode);
    }

    public void a(A0_2 animation) {
    }

    public abstract M0_2 c(M0_2 insets, List runningAnimations);

    public WindowInsetsAnimationCompat.BoundsCompat d(A0_2 animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        return bounds;
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        a(new A0_2(animation));
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        List<A0_2> wrapped = new ArrayList<>(runningAnimations.size());
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            wrapped.add(new A0_2(animation));
        }
        M0_2 result = c(new M0_2(insets), wrapped);
        return result == null ? insets : result.compat;
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation,
            WindowInsetsAnimationCompat.BoundsCompat bounds) {
        return d(new A0_2(animation), bounds);
    }
}
