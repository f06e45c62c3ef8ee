// Stand-in for Material's package-private StateListAnimator.Tuple (misc.StateTuple).
package misc;

import android.animation.ValueAnimator;

public final class StateTuple {
    public final int[] specs;
    public final ValueAnimator animator;

    public StateTuple(int[] specs, ValueAnimator animator) {
        this.specs = specs;
        this.animator = animator;
    }
}
