// Stand-in for the log tag of WorkManager's BatteryChrgTracker (a private Kotlin constant there).
package constraints;

public final class ChargingTags {
    public static final String TAG = "WM-BatteryChrgTracker";

    private ChargingTags() {
    }
}
