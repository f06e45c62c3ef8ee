// Stand-in for the shrunk name of okhttp3.internal.Util (checkDuration): no public counterpart, same check as OkHttp's.
package httputil;

import java.util.concurrent.TimeUnit;

public final class Timeouts {
    private Timeouts() {}

    /** Checks a timeout and returns it in milliseconds, as OkHttp's checkDuration does. */
    public static int checkDuration(long duration, TimeUnit unit) {
        if (duration < 0L) throw new IllegalStateException("timeout < 0");
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) throw new IllegalArgumentException("timeout too large.");
        if (millis == 0L && duration > 0L) throw new IllegalArgumentException("timeout too small.");
        return (int) millis;
    }
}
