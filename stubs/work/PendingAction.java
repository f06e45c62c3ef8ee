// Stand-in for a shrunk WorkManager deferred action (app.webview2.TaskRunnable kind 22).
package work;

public interface PendingAction {
    void execute();
}
