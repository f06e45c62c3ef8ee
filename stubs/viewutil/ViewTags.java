// Stand-in for the shrunk name of androidx.core.view.ViewCompat's elevation accessors (getZ/setZ): hands on to it.
package viewutil;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewTags {
    private ViewTags() {
    }

    public static float getZ(View view) {
        return ViewCompat.getElevation(view);
    }

    public static void setZ(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
