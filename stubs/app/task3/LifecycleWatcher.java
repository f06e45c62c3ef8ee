// Stand-in for a shrunk media3 internal state watcher: its current state and updateState(force, state).
package app.task3;

public class LifecycleWatcher {
    public Object currentState;

    public void updateState(boolean force, Object state) {
        this.currentState = state;
    }
}
