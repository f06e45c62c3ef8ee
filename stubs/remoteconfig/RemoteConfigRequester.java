// Stand-in for Bugsnag's shrunk remote-config requester (Bugsnag is not served): its store, logger, config and
// delivery, the cooldown constants and the listeners told of each outcome.
package remoteconfig;

import com.bugsnag.android.J0_2;
import com.bugsnag.android.W0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class RemoteConfigRequester {
    public static long baseCooldownMs = 60_000L;
    public static long cooldownJitterMs = 10_000L;
    /** Configs older than this need a refresh. */
    public static long maxAgeMs = 24L * 60L * 60L * 1000L;

    public final RemoteConfigStore store;
    public final J0_2 logger;
    public final Object config;
    public final Object delivery;
    public final List<BiConsumer<String, W0_2>> listeners = new ArrayList<>();

    public RemoteConfigRequester(RemoteConfigStore store, J0_2 logger, Object config, Object delivery) {
        this.store = store;
        this.logger = logger;
        this.config = config;
        this.delivery = delivery;
    }

    public static String describeCooldown(RemoteConfigRequester requester) {
        return "until=" + requester.store.cooldownUntil;
    }

    public static boolean needsRefresh(W0_2 config) {
        return System.currentTimeMillis() - config.fetchedAt > maxAgeMs;
    }

    public static String describe(W0_2 config) {
        return String.valueOf(config);
    }

    public void notifyListeners(String reason, W0_2 config) {
        for (BiConsumer<String, W0_2> listener : listeners) {
            listener.accept(reason, config);
        }
    }
}
