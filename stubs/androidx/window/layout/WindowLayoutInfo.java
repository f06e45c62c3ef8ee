// Stand-in for androidx.window.layout.WindowLayoutInfo (androidx.window is not in the build): the display features of a window.
package androidx.window.layout;

import java.util.Collections;
import java.util.List;

public final class WindowLayoutInfo {
    private final List<Object> displayFeatures;

    public WindowLayoutInfo(List<Object> displayFeatures) {
        this.displayFeatures = displayFeatures != null ? displayFeatures : Collections.emptyList();
    }

    public List<Object> getDisplayFeatures() {
        return displayFeatures;
    }
}
