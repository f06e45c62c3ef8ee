// Stand-in for a CameraX capture-session state callback (app.webview2.TaskRunnable kind 19).
package camera;

public interface SessionCallback {
    void onClosed(SessionCallback session);
}
