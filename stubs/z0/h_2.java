// Stand-in for the shrunk name of androidx.core.content.res.ResourcesCompat: hands on to it (a = getDrawable).
package z0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class h_2 {
    private h_2() {
    }

    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, id, theme);
    }
}
