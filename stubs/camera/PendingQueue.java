// Stand-in for a shrunk CameraX batch queue (app.webview2.TaskRunnable kind 18): entries processed under the lock.
package camera;

import java.util.ArrayList;
import java.util.List;

public class PendingQueue {
    public final Object lock = new Object();
    public final List<Object> pending = new ArrayList<>();

    public void process(List<Object> batch) {
    }
}
