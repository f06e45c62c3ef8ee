/*
 * Transition that does nothing and returns false. It also holds the shared
 * CrossFadeTransitionFactory as CROSS_FADE.
 */
package a4;

import Z3.ImageTarget;

public final class NoTransition implements Transition {
    public static final NoTransition INSTANCE = new NoTransition();
    public static final CrossFadeTransitionFactory CROSS_FADE = new CrossFadeTransitionFactory();

    @Override // a4.Transition
    public final boolean transition(Object obj, ImageTarget imageTarget) {
        return false;
    }
}
