/*
 * Turns each tracker value into a state pushed into a flow. Values that isSatisfiedBy accepts
 * become a b_2 carrying the controller's limit, and all others become the shared a_2.a.
 */
package app.state;

import a3.a_2;
import a3.b_2;
import a3.c_2;
import e8.q_2;
import e8.r_2;

public final class ConstraintEmitter {
    public final ConstraintController controller;
    public final r_2 flow;

    public ConstraintEmitter(ConstraintController constraintController, r_2 flow) {
        this.controller = constraintController;
        this.flow = flow;
    }

    public final void emit(Object obj) {
        ConstraintController constraintController = this.controller;
        c_2 unconstrained = constraintController.isSatisfiedBy(obj) ? new b_2(constraintController.getLimit()) : a_2.a;
        // The flow must be a q_2, or this cast throws.
        q_2 mutableFlow = (q_2) this.flow;
        mutableFlow.getClass();
        mutableFlow.i(unconstrained);
    }
}
