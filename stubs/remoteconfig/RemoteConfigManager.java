// Stand-in for Bugsnag's shrunk remote-config manager (Bugsnag is not served here): the store, its logger and
// whether the config endpoint is on; a request answers the stored config at once.
package remoteconfig;

import com.bugsnag.android.J0_2;
import com.bugsnag.android.W0_2;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class RemoteConfigManager {
    public final RemoteConfigStore store;
    public final J0_2 logger;
    public boolean enabled;

    public RemoteConfigManager(RemoteConfigStore store, J0_2 logger, boolean enabled) {
        this.store = store;
        this.logger = logger;
        this.enabled = enabled;
    }

    /** True when the config expires within the next minute. */
    public static boolean isNearExpiry(W0_2 config) {
        return config.b != null && config.b.getTime() - System.currentTimeMillis() < 60_000L;
    }

    public void refreshInBackground() {
    }

    public void trace(String message, Object extra) {
        logger.d(message);
    }

    public Future<W0_2> requestConfig() {
        return CompletableFuture.completedFuture(store.current());
    }
}
