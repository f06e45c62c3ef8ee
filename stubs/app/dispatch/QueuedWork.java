// Stand-in for WorkManager internals (WorkManager is not on the class path; BitmapCallbackTask kinds 16/17, not called by the app): a work item with its tracker and serial queue.
package app.dispatch;

public class QueuedWork {
    public Object tracker;
    public Object queue;
}
