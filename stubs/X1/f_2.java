// Stand-in for the shrunk name of WorkManager's WorkConstraintsTracker (work-runtime is not on the class path):
// a = areAllConstraintsMet(workSpec).
package X1;

public class f_2 {
    public final e3.i trackers;

    public f_2(e3.i trackers) {
        this.trackers = trackers;
    }

    public boolean a(e3.o_2 workSpec) {
        return workSpec.constraintsMet;
    }
}
