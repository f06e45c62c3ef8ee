// Stand-in for ViewCompat's internal per-view map (sViewPropertyAnimatorMap), a library internal with no public counterpart.
package app.view;

import java.util.WeakHashMap;

public final class ViewTags {
    public static WeakHashMap tags = new WeakHashMap();

    private ViewTags() {
    }
}
