/*
 * Animation step of the download progress circle. Kind 5 (the only kind the code uses) turns the
 * spinning segment of an STProgressCircleView: the animated value (0..360) is its start angle.
 */
package animation;

import android.animation.ValueAnimator;

import com.zennodor.stay.ui.widget.STProgressCircleView;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ProgressUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (target instanceof STProgressCircleView) {
            STProgressCircleView view = (STProgressCircleView) target;
            view.startAngle = ((Float) animation.getAnimatedValue()).floatValue();
            view.invalidate();
        }
    }
}
