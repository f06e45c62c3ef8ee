// Stand-in for Fetch2's Extras (com.tonyodev.fetch2core.Extras, not served): a download's string key/value extras.
package extras;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExtrasMap {
    public final Map values;

    public ExtrasMap(Map values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap(values));
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value != null ? value.toString() : defaultValue;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}
