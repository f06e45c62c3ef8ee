// Stand-in for a shrunk camera-video observable (Z.o_2): a = observers by executor, b = the current state.
package Z;

import java.util.HashMap;
import java.util.Map;

public class o_2 {
    public final Map<Object, Object> a = new HashMap<>();
    public W.b_2 b;

    /** Also the fetcher OaidCallback kind 21 runs: d.i_2 is the executor the fetch runs on. */
    public static class Source {
        public java.util.concurrent.Executor i_2;
    }

    public Source d;
}
