// Stand-in for androidx.work.Data (work-runtime is not on the class path): a = the key/value map.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public final class Data {
    public final Map<String, Object> a = new HashMap<>();
}
