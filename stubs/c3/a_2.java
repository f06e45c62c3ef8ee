// Stand-in for the shrunk name of WorkManager's BroadcastReceiverConstraintTracker (work-runtime is not on the class
// path): a ConstraintTracker fed by a broadcast receiver; no members of its own are called.
package c3;

public abstract class a_2 extends e_2 {
}
