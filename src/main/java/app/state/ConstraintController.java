/*
 * Base for constraint checks: subclasses supply a limit, a test on a work spec and a test on
 * tracker values, and they share one tracker that must not be null.
 */
package app.state;

import c3.e_2;
import app.adapter2.o_2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConstraintController {
    public final e_2 tracker;

    public abstract int getLimit();

    public abstract boolean isConstrained(o_2 workSpec);

    public abstract boolean isSatisfiedBy(Object obj);

    public ConstraintController(e_2 constraintTracker) {
        Intrinsics.checkNotNullParameter(constraintTracker, "tracker");
        this.tracker = constraintTracker;
    }
}
