// Stand-in for the log tag of WorkManager's StorageNotLowTracker (a private Kotlin constant there).
package constraints;

public final class StorageTags {
    public static final String TAG = "WM-StorageNotLowTracker";

    private StorageTags() {
    }
}
