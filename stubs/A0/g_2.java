// Stand-in for the shrunk name of androidx.core.graphics.TypefaceCompat: a = createFromFontInfo, from the first
// font's file.
package A0;

import android.content.Context;
import android.graphics.Typeface;

public final class g_2 {
    private g_2() {
    }

    public static Typeface a(Context context, G0.h_2[] fonts, int style) {
        if (fonts.length == 0 || fonts[0].a == null) {
            return null;
        }
        try (android.os.ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(fonts[0].a, "r")) {
            if (pfd == null) {
                return null;
            }
            return new Typeface.Builder(pfd.getFileDescriptor()).build();
        } catch (Exception e) {
            return null;
        }
    }
}
