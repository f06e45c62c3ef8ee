// Stand-in for CameraX Camera2CameraImpl's ScheduledReopen (app.webview2.TaskRunnable kind 17).
package scheduling;

public class ReopenTask {
    public boolean cancelled;
    public Object callback;
}
