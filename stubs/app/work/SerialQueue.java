// Stand-in for WorkManager internals (WorkManager is not on the class path; BitmapCallbackTask kinds 16/17, not called by the app): SerialExecutorImpl.
package app.work;

public class SerialQueue {
    public final Object lock = new Object();

    public void drain() {
    }
}
