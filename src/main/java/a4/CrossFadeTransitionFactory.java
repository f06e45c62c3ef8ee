/*
 * Factory whose create ignores its argument and returns NoTransition.INSTANCE. Used directly as a
 * Transition, it fades a new drawable into the target ImageView over whatever it currently shows.
 */
package a4;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import Z3.ImageTarget;

public final class CrossFadeTransitionFactory implements TransitionFactory, Transition {
    @Override // a4.TransitionFactory
    public Transition create(int i) {
        return NoTransition.INSTANCE;
    }

    @Override // a4.Transition
    public boolean transition(Object obj, ImageTarget imageTarget) {
        Drawable drawable = (Drawable) obj;
        ImageView imageView = imageTarget.view;
        Drawable drawable2 = imageView.getDrawable();
        // An empty view gets a ColorDrawable of color 0 (fully transparent) as the first layer, so
        // the fade always has two layers.
        if (drawable2 == null) {
            drawable2 = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        // With cross-fade off, the old layer stays drawn while the new one fades in on top over
        // 100 ms. The method then reports true as having handled the drawable.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(100);
        imageView.setImageDrawable(transitionDrawable);
        return true;
    }
}
