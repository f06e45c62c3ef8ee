// Stand-in for a shrinker-merged Runnable (kind switch) whose body is not in the tree. Kinds created: 12 (posted to the
// main thread by CameraX's capture-pipeline set-up in app.action.CalendarItemStyle; needs a camera device) and 20
// (app.callbacks.DownloadEventHandler's default branch, which no caller creates). Both do nothing here.
package tasks;

import app.compat.LogCallback;

public final class TaskRunnable implements Runnable, LogCallback {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind) {
        this(kind, null);
    }

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }

    @Override
    public void log(String message) {
        run();
    }
}
