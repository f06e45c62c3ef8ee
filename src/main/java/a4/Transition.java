/*
 * Applies a value to an ImageTarget and reports whether it did so.
 */
package a4;

import Z3.ImageTarget;

public interface Transition {
    boolean transition(Object obj, ImageTarget imageTarget);
}
