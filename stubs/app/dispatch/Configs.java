// Stand-in for CameraX's OptionsBundle.from (shrunk name): build(mutable) gives an immutable copy of the options.
package app.dispatch;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Configs {
    public static Map<Object, Object> build(MutableOptions options) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(options.values));
    }
}
