// Stand-in for a shrunk media3 internal that owns a state watcher and re-applies its state on a handler message.
package app.task3;

public class ExtensionItem {
    public LifecycleWatcher watcher = new LifecycleWatcher();
}
