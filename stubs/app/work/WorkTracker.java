// Stand-in for WorkManager internals (WorkManager is not on the class path; BitmapCallbackTask kinds 16/17, not called by the app): tracks the start of a work item.
package app.work;

public class WorkTracker {
    public void onStart() {
    }
}
