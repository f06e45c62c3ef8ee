// Stand-in for the shrunk name of androidx.appcompat.widget.ResourceManagerInternal: hands on to it
// (b = get, c = getDrawable(Context, int)).
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class I0_2 {
    private static final I0_2 INSTANCE = new I0_2();

    private I0_2() {
    }

    public static I0_2 b() {
        return INSTANCE;
    }

    public Drawable c(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
