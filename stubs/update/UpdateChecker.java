// Stand-in for a shrunk library check posted by app.webview2.TaskRunnable kind 26.
package update;

public interface UpdateChecker {
    void check();
}
