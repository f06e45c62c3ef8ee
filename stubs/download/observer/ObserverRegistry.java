// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): the registered status observers.
package download.observer;

import java.util.ArrayList;
import java.util.List;

public class ObserverRegistry {
    public final List observers = new ArrayList();
}
