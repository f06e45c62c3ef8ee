// Stand-in for Bugsnag's BackgroundTaskService (not served here): registered tasks are kept per queue, and a
// task that is a Runnable is run at once on the caller's thread.
package reporting;

import java.util.ArrayList;
import java.util.List;

public class ResourceFetcher {
    public final List<Object[]> tasks = new ArrayList<>();

    public void register(EventPriority priority, Object task) {
        tasks.add(new Object[] { priority, task });
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }
}
