// Stand-in for the shrunk holder of WorkManager's ConstraintTrackingWorker log tag (i3.a_2.a).
package i3;

public final class a_2 {
    public static final String a = "WM-ConstraintTrkngWrkr";

    private a_2() {
    }
}
