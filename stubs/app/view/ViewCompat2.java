// Stand-in for the shrunk static of androidx.core.view.ViewCompat: its map of view property animators per view.
package app.view;

import java.util.WeakHashMap;

public final class ViewCompat2 {
    public static WeakHashMap animatorMap = null;

    private ViewCompat2() {
    }
}
