// Stand-in for the humanized name of kotlin's listOf(element) as Fetch2 wraps one download id: a one-element list.
package ids;

import java.util.Collections;
import java.util.List;

public final class PageComposition {
    private PageComposition() {
    }

    public static List wrap(int id) {
        return Collections.singletonList(id);
    }
}
