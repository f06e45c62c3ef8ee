// Stand-in for the shrunk multi-role AnimatorListenerAdapter (anim.AnimatorEndListener): kind 6 is Material's
// StateListAnimator end listener, which forgets the running animator once it ends.
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public Animator running;

    public AnimatorEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (running == animation) {
            running = null;
        }
    }
}
