/*
 * Turns each tracker value into a state pushed into a flow. Values that isSatisfiedBy accepts
 * become a ConstraintsNotMet carrying the controller's limit, and all others become ConstraintsMet.
 */
package app.state;

import a3.ConstraintsMet;
import a3.ConstraintsNotMet;
import a3.ConstraintsState;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class ConstraintEmitter {
    public final ConstraintController controller;
    public final ProducerScope flow;

    public ConstraintEmitter(ConstraintController constraintController, ProducerScope flow) {
        this.controller = constraintController;
        this.flow = flow;
    }

    public final void emit(Object obj) {
        ConstraintController constraintController = this.controller;
        ConstraintsState unconstrained = constraintController.isSatisfiedBy(obj) ? new ConstraintsNotMet(constraintController.getLimit()) : ConstraintsMet.INSTANCE;
        // The flow must be a SendChannel, or this cast throws.
        SendChannel mutableFlow = (SendChannel) this.flow;
        mutableFlow.getClass();
        mutableFlow.offer(unconstrained);
    }
}
