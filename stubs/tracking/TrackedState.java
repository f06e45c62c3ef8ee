// Stand-in for WorkManager's ConstraintsState (work-runtime is not in the build): whether a work spec's constraints are met.
package tracking;

public class TrackedState {
}
