// Stand-in for kotlin.text.MatcherMatchResult's internal groups object (text.MatchGroupCollection): reads the
// groups of the matcher held in the first slot of the holder it is given.
package text;

import java.util.regex.Matcher;

public final class MatchGroupCollection {
    public final common.BookmarkAdapterHolder result;

    public MatchGroupCollection(common.BookmarkAdapterHolder result) {
        this.result = result;
    }

    public int size() {
        return ((Matcher) result.first).groupCount() + 1;
    }

    public String get(int index) {
        return ((Matcher) result.first).group(index);
    }
}
