package app.click;

import java.util.LinkedHashMap;
import java.util.Map;

/** What CategorySearchActivity searches: open tabs of the space, or bookmarks (intent extra CATEGORY = ordinal). */
public enum SearchCategory {
    SPACE,
    BOOKMARK;

    /** ordinal -> category, read with the intent's CATEGORY index. */
    public static final Map<Integer, SearchCategory> byIndex = new LinkedHashMap<>();

    static {
        for (SearchCategory category : values()) {
            byIndex.put(category.ordinal(), category);
        }
    }
}
