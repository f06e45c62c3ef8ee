// Stand-in for androidx.loader internals (BitmapCallbackTask kinds 6 and 10, not called by the app): LoaderManagerImpl with its loaders.
package app.loader;

import java.util.HashMap;
import java.util.Map;

public class LoaderGroup {
    public final Manager manager = new Manager();

    public static class Manager {
        public final Map<Integer, Object> loaders = new HashMap<>();
    }
}
