// Stand-in for the shrunk Bugsnag Performance span attributes (p1.e_2): t(key, value) records a string attribute in a_5.
package p1;

import java.util.LinkedHashMap;

public class e_2 {
    public final LinkedHashMap<String, Object> a_5 = new LinkedHashMap<>();

    public void t(String key, String value) {
        a_5.put(key, value);
    }
}
