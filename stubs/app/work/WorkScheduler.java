// Stand-in for WorkManager internals (WorkManager is not on the class path; BitmapCallbackTask kinds 16/17, not called by the app): a scheduler publishing its state.
package app.work;

import java.util.concurrent.atomic.AtomicInteger;

import app.compat.ExtensionKey;
import app.config.Settings;

public class WorkScheduler {
    public final AtomicInteger state = new AtomicInteger();
    public Settings settings;

    public int schedule(ExtensionKey key, Settings settings, int flags) {
        return 0;
    }
}
