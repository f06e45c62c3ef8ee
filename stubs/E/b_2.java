// Stand-in for a shrunk camera-core result holder (E.b_2): b = the callback a result (a) or a list of failures (b)
// goes to.
package E;

import java.util.List;

public class b_2 {
    public Callback b;

    public interface Callback {
        void a(Object result);

        void b(List failures);
    }
}
