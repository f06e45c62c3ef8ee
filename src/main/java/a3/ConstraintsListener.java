/*
 * Callback that receives an o_2 together with its new ConstraintsState.
 */
package a3;

import e3.o_2;

public interface ConstraintsListener {
    void onConstraintsStateChanged(o_2 workSpec, ConstraintsState constraintsState);
}
