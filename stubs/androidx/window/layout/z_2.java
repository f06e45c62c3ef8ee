// Stand-in for the shrunk name of androidx.window.layout.WindowLayoutInfo (androidx.window is not in the build):
// the display features of a window; equal when the features are.
package androidx.window.layout;

import java.util.Collections;
import java.util.List;

public final class z_2 {
    public final List<Object> a;

    public z_2(List<Object> displayFeatures) {
        this.a = displayFeatures != null ? displayFeatures : Collections.emptyList();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof z_2 && a.equals(((z_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
