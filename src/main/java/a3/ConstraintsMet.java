/*
 * Field-less ConstraintsState subtype kept as one shared INSTANCE.
 */
package a3;

public final class ConstraintsMet extends ConstraintsState {
    public static final ConstraintsMet INSTANCE = new ConstraintsMet();
}
