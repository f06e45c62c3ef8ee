// Stand-in for a shrunk library disposable (app.webview2.TaskRunnable kind 24).
package core;

public interface Disposer {
    void dispose();
}
