// Stand-in for the shrunk name of kotlin.text.MatcherMatchResult's group collection (a kotlin.text.MatchGroupCollection,
// not public in the library): b = get(index); hands on to the real collection.
package b8;

import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;

public final class k_2 {
    private final MatchGroupCollection groups;

    public k_2(MatchGroupCollection groups) {
        this.groups = groups;
    }

    public MatchGroup b(int index) {
        return groups.get(index);
    }
}
