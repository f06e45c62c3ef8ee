// Stand-in for the shrunk holder of WorkManager's ConstraintTracker log tag (ConstraintTrackerKt.TAG;
// work-runtime is not on the class path): Logger.tagWithPrefix("ConstraintTracker").
package tracker;

public final class LogTags {
    public static final String TAG = "WM-ConstraintTracker";

    private LogTags() {
    }
}
