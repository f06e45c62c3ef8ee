// Stand-in for CameraX's MutableOptionsBundle (shrunk names): create() and insertOption(option, value).
package app.dispatch;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutableOptions {
    public final Map<Object, Object> values = new LinkedHashMap<>();

    public static MutableOptions create() {
        return new MutableOptions();
    }

    public void insertOption(Object option, Object value) {
        values.put(option, value);
    }
}
