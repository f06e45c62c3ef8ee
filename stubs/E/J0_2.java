// Stand-in for the shrunk name of camera-core's SessionConfig: b = its repeating capture config (e = its capture
// callbacks), e = the session's camera capture callbacks.
package E;

import java.util.ArrayList;
import java.util.List;

public class J0_2 {
    public final Repeating b = new Repeating();
    public final List<Object> e = new ArrayList<>();

    public static final class Repeating {
        public final Object e = new ArrayList<Object>();
    }
}
