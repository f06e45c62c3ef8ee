// Stand-in for the shrunk name of androidx.core.content.ContextCompat: hands on to it (b = getDrawable).
package x0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class c_2 {
    private c_2() {
    }

    public static Drawable b(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
