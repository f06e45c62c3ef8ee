// Stand-in for a library timing policy merged into app.compat.CompatHelper by the shrinker (per-request timeout, timer factory).
package listeners;

import timing.Request;
import timing.Timer;

public interface LifecycleListener {
    long getTimeoutMillis(Request request);

    Timer createTimer();
}
