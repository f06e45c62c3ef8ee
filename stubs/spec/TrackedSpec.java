// Stand-in for WorkManager's WorkSpec (work-runtime is not in the build): the work item whose constraints are tracked.
package spec;

public class TrackedSpec {
}
