// Stand-in for a shrunk request builder (r7.e_2) whose field a holds its headers.
package r7;

import java.util.LinkedHashMap;
import java.util.Map;

public class e_2 {
    public final Map<String, String> a = new LinkedHashMap<>();
    public String method;
}
