// Stand-in for WorkManager's ConstraintsState (work-runtime is not in the build): the sealed base of the tree's
// a3.ConstraintsMet and a3.ConstraintsNotMet.
package a3;

public abstract class ConstraintsState {
}
