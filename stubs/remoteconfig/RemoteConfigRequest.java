// Stand-in for Bugsnag's shrunk remote-config request (Bugsnag is not served): no endpoint is configured here, so
// fetch has nothing to ask and returns null.
package remoteconfig;

import com.bugsnag.android.J0_2;
import com.bugsnag.android.W0_2;

public class RemoteConfigRequest {
    public final Object config;
    public final Object delivery;
    public final W0_2 current;
    public String endpoint;
    public J0_2 logger = message -> android.util.Log.e("Bugsnag", message);

    public RemoteConfigRequest(Object config, Object delivery, W0_2 current) {
        this.config = config;
        this.delivery = delivery;
        this.current = current;
    }

    public W0_2 fetch() {
        return null;
    }
}
