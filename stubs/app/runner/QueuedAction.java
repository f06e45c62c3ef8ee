// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): a notice posted to a QueueNotifier.
package app.runner;

import download.callback.QueueNotifier;

public class QueuedAction implements Runnable {
    public final QueueNotifier notifier;
    public final int kind;
    public final String namespace;

    public QueuedAction(QueueNotifier notifier, int kind, String namespace) {
        this.notifier = notifier;
        this.kind = kind;
        this.namespace = namespace;
    }

    @Override
    public void run() {
    }
}
