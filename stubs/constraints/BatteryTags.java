// Stand-in for the log tag of WorkManager's BatteryNotLowTracker (a private Kotlin constant there).
package constraints;

public final class BatteryTags {
    public static final String TAG = "WM-BatteryNotLowTracker";

    private BatteryTags() {
    }
}
